/*
 * Holds the views of the custom-fields page: an event-context label, a RecyclerView and the two
 * page buttons. inflate inflates the layout without attaching, optionally adds it to the parent,
 * and passes the root to bind, whose lookups fill the private constructor.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.android.leap.R;

/** View binding of layout/fragment_edit_custom_fields.xml, written by hand in the form Android's build generates. */
public final class FragmentEditCustomFieldsBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView eventContext;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final com.dravono.apps.feature.people.edit.PageButton prevPageButton;
  public final com.dravono.apps.feature.people.edit.PageButton nextPageButton;

  private FragmentEditCustomFieldsBinding(android.widget.LinearLayout rootView, android.widget.TextView eventContext, androidx.recyclerview.widget.RecyclerView recyclerView, com.dravono.apps.feature.people.edit.PageButton prevPageButton, com.dravono.apps.feature.people.edit.PageButton nextPageButton) {
    this.rootView = rootView;
    this.eventContext = eventContext;
    this.recyclerView = recyclerView;
    this.prevPageButton = prevPageButton;
    this.nextPageButton = nextPageButton;
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEditCustomFieldsBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentEditCustomFieldsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_custom_fields, parent, false);
    // A null parent here with attachToParent true throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentEditCustomFieldsBinding bind(View rootView) {
    // The root must be a LinearLayout or the cast throws. Each lookup takes the type of its
    // constructor parameter, and an id the layout lacks yields null.
    return new FragmentEditCustomFieldsBinding((android.widget.LinearLayout) rootView,
        rootView.findViewById(R.id.eventContext),
        rootView.findViewById(R.id.recyclerView),
        rootView.findViewById(R.id.prevPageButton),
        rootView.findViewById(R.id.nextPageButton));
  }
}
