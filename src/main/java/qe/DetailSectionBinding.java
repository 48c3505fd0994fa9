/*
 * Holds typed references to the views of the detail_section layout, a LinearLayout root with a
 * details text and three buttons. Both inflate overloads end in bind, which looks each child up by
 * id once and keeps it in a final field, so callers read fields instead of searching the view tree
 * again.
 */
package qe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.android.leap.R;

/** View binding of layout/detail_section.xml, written by hand in the form Android's build generates. */
public final class DetailSectionBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView details;
  public final android.widget.Button businessCardButton;
  public final android.widget.Button editSocialButton;
  public final android.widget.Button editContactButton;

  private DetailSectionBinding(android.widget.LinearLayout rootView, android.widget.TextView details, android.widget.Button businessCardButton, android.widget.Button editSocialButton, android.widget.Button editContactButton) {
    this.rootView = rootView;
    this.details = details;
    this.businessCardButton = businessCardButton;
    this.editSocialButton = editSocialButton;
    this.editContactButton = editContactButton;
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static DetailSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated without being attached, then addView runs only when attachToParent is
    // true. A null parent therefore works only with attachToParent false, since addView on null
    // throws.
    View root = inflater.inflate(R.layout.detail_section, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static DetailSectionBinding bind(View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, and an id absent from the
    // layout leaves its field null.
    return new DetailSectionBinding((android.widget.LinearLayout) rootView,
        rootView.findViewById(R.id.details),
        rootView.findViewById(R.id.businessCardButton),
        rootView.findViewById(R.id.editSocialButton),
        rootView.findViewById(R.id.editContactButton));
  }
}
