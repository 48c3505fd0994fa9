/*
 * Keeps direct references to the about-me section's views: inflate builds the layout and passes
 * the root to bind, which looks up each child by id and hands all of them to the private
 * constructor. bind casts the root to LinearLayout, so another root type throws
 * ClassCastException, and findViewById returns null for a missing id with no check here.
 */
package qe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.android.leap.R;

/** View binding of layout/about_me_section.xml, written by hand in the form Android's build generates. */
public final class AboutMeSectionBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView header;
  public final com.dravono.apps.core.ui.widget.ExpandableTextLayout description;
  public final androidx.recyclerview.widget.RecyclerView customFieldsRecyclerView;
  public final android.widget.Button editButton;

  private AboutMeSectionBinding(android.widget.LinearLayout rootView, android.widget.TextView header, com.dravono.apps.core.ui.widget.ExpandableTextLayout description, androidx.recyclerview.widget.RecyclerView customFieldsRecyclerView, android.widget.Button editButton) {
    this.rootView = rootView;
    this.header = header;
    this.description = description;
    this.customFieldsRecyclerView = customFieldsRecyclerView;
    this.editButton = editButton;
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML are not applied.
   */
  public static AboutMeSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AboutMeSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout params apply, and attaches only on request;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.about_me_section, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, provided it is this layout's root.
   */
  public static AboutMeSectionBinding bind(View rootView) {
    return new AboutMeSectionBinding((android.widget.LinearLayout) rootView,
        rootView.findViewById(R.id.header),
        rootView.findViewById(R.id.description),
        rootView.findViewById(R.id.customFieldsRecyclerView),
        rootView.findViewById(R.id.editButton));
  }
}
