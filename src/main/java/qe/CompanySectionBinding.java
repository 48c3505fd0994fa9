/*
 * Keeps direct references to the company section's views, including the nested separator binding.
 * inflate builds the layout and hands its root to bind; bind finds each child by id under that
 * root and passes all of them to the private constructor, which only stores them. The root is cast
 * to LinearLayout, so another root type throws ClassCastException. findViewById returns null for a
 * missing id and nothing checks it here, so a layout without one of these ids leaves that field
 * null until a caller touches it.
 */
package qe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.android.leap.R;

/** View binding of layout/company_section.xml, written by hand in the form Android's build generates. */
public final class CompanySectionBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView explanation;
  public final android.widget.ImageView image;
  public final android.widget.TextView imagePlaceholder;
  public final android.widget.TextView name;
  public final android.widget.TextView size;
  public final android.widget.TextView industry;
  public final com.dravono.apps.core.ui.widget.ExpandableTextLayout description;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.TextView website;
  public final android.widget.Button editButton;
  /**
   * A nested binding rather than a plain view, built by PeopleSeparatorBinding.bind on the view
   * found under R.id.separator.
   */
  public final qe.PeopleSeparatorBinding separator;

  private CompanySectionBinding(android.widget.LinearLayout rootView, android.widget.TextView explanation, android.widget.ImageView image, android.widget.TextView imagePlaceholder, android.widget.TextView name, android.widget.TextView size, android.widget.TextView industry, com.dravono.apps.core.ui.widget.ExpandableTextLayout description, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView website, android.widget.Button editButton, qe.PeopleSeparatorBinding separator) {
    this.rootView = rootView;
    this.explanation = explanation;
    this.image = image;
    this.imagePlaceholder = imagePlaceholder;
    this.name = name;
    this.size = size;
    this.industry = industry;
    this.description = description;
    this.recyclerView = recyclerView;
    this.website = website;
    this.editButton = editButton;
    this.separator = separator;
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes from XML are dropped.
   */
  public static CompanySectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CompanySectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is added separately, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.company_section, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static CompanySectionBinding bind(View rootView) {
    // The children are looked up in the constructor's parameter order, ending with the separator's
    // binding.
    return new CompanySectionBinding((android.widget.LinearLayout) rootView,
        rootView.findViewById(R.id.explanation),
        rootView.findViewById(R.id.image),
        rootView.findViewById(R.id.imagePlaceholder),
        rootView.findViewById(R.id.name),
        rootView.findViewById(R.id.size),
        rootView.findViewById(R.id.industry),
        rootView.findViewById(R.id.description),
        rootView.findViewById(R.id.recyclerView),
        rootView.findViewById(R.id.website),
        rootView.findViewById(R.id.editButton),
        qe.PeopleSeparatorBinding.bind(rootView.findViewById(R.id.separator)));
  }
}
