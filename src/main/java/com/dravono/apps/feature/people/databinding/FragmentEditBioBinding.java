/*
 * Holds the views of the bio editing page. inflate builds the layout and hands its root to bind,
 * which finds each child by id and passes them to the private constructor. Views are then read
 * through the public final fields and getRoot.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.android.leap.R;

/** View binding of layout/fragment_edit_bio.xml, written by hand in the form Android's build generates. */
public final class FragmentEditBioBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView inputLabel;
  public final android.widget.EditText aboutMeEditText;
  public final android.widget.TextView aboutMeLimitLabel;
  public final android.widget.TextView sectionTitle;
  public final android.widget.TextView eventContextText;
  public final androidx.recyclerview.widget.RecyclerView customFieldsList;
  public final com.dravono.apps.feature.people.edit.PageButton prevPageButton;
  public final com.dravono.apps.feature.people.edit.PageButton nextPageButton;

  /**
   * Private, so an instance comes only from bind, directly or through inflate.
   */
  private FragmentEditBioBinding(android.widget.LinearLayout rootView, android.widget.TextView inputLabel, android.widget.EditText aboutMeEditText, android.widget.TextView aboutMeLimitLabel, android.widget.TextView sectionTitle, android.widget.TextView eventContextText, androidx.recyclerview.widget.RecyclerView customFieldsList, com.dravono.apps.feature.people.edit.PageButton prevPageButton, com.dravono.apps.feature.people.edit.PageButton nextPageButton) {
    this.rootView = rootView;
    this.inputLabel = inputLabel;
    this.aboutMeEditText = aboutMeEditText;
    this.aboutMeLimitLabel = aboutMeLimitLabel;
    this.sectionTitle = sectionTitle;
    this.eventContextText = eventContextText;
    this.customFieldsList = customFieldsList;
    this.prevPageButton = prevPageButton;
    this.nextPageButton = nextPageButton;
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEditBioBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  public static FragmentEditBioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout's own root and bind can
    // cast it; attaching is done by hand after. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_edit_bio, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentEditBioBinding bind(View rootView) {
    // Each findViewById result is cast to its constructor parameter's type, so a view of another
    // type under one of these ids throws ClassCastException. An id the layout lacks passes null.
    return new FragmentEditBioBinding((android.widget.LinearLayout) rootView,
        rootView.findViewById(R.id.inputLabel),
        rootView.findViewById(R.id.aboutMeEditText),
        rootView.findViewById(R.id.aboutMeLimitLabel),
        rootView.findViewById(R.id.sectionTitle),
        rootView.findViewById(R.id.eventContextText),
        rootView.findViewById(R.id.customFieldsList),
        rootView.findViewById(R.id.prevPageButton),
        rootView.findViewById(R.id.nextPageButton));
  }
}
