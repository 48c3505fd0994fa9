/*
 * Holds the views of the contact editing page: two phone inputs, seven EditTexts for email,
 * website and address, and the two page buttons. inflate inflates the layout detached, optionally
 * adds it to the parent, and passes its root to bind. bind finds every child by id for the private
 * constructor.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.android.leap.R;

/** View binding of layout/fragment_edit_contact.xml, written by hand in the form Android's build generates. */
public final class FragmentEditContactBinding {
  private final android.widget.LinearLayout rootView;
  /**
   * Mobile and phone share the PhoneNumberInputView type, so only their ids tell them apart.
   */
  public final com.dravono.apps.core.ui.widget.PhoneNumberInputView mobileInput;
  public final com.dravono.apps.core.ui.widget.PhoneNumberInputView phoneInput;
  public final android.widget.EditText emailInput;
  public final android.widget.EditText websiteInput;
  public final android.widget.EditText streetInput;
  public final android.widget.EditText cityInput;
  public final android.widget.EditText stateInput;
  public final android.widget.EditText zipInput;
  public final android.widget.EditText countryInput;
  /**
   * Named navPrev and navNext here, where the other edit bindings use prevPageButton and
   * nextPageButton.
   */
  public final com.dravono.apps.feature.people.edit.PageButton navPrev;
  public final com.dravono.apps.feature.people.edit.PageButton navNext;

  private FragmentEditContactBinding(android.widget.LinearLayout rootView, com.dravono.apps.core.ui.widget.PhoneNumberInputView mobileInput, com.dravono.apps.core.ui.widget.PhoneNumberInputView phoneInput, android.widget.EditText emailInput, android.widget.EditText websiteInput, android.widget.EditText streetInput, android.widget.EditText cityInput, android.widget.EditText stateInput, android.widget.EditText zipInput, android.widget.EditText countryInput, com.dravono.apps.feature.people.edit.PageButton navPrev, com.dravono.apps.feature.people.edit.PageButton navNext) {
    this.rootView = rootView;
    this.mobileInput = mobileInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.websiteInput = websiteInput;
    this.streetInput = streetInput;
    this.cityInput = cityInput;
    this.stateInput = stateInput;
    this.zipInput = zipInput;
    this.countryInput = countryInput;
    this.navPrev = navPrev;
    this.navNext = navNext;
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEditContactBinding inflate(LayoutInflater inflater) {
    // Null parent and no attaching, so the root is returned alone, with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static FragmentEditContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_contact, parent, false);
    // Attaching happens after inflating so that the root, not the parent, reaches bind; a null
    // parent with attachToParent true throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentEditContactBinding bind(View rootView) {
    // The lookups are passed by position. Swapping two of the same type, such as two EditTexts,
    // still compiles and binds the wrong view. An id the layout lacks gives a null field, and a
    // view of another type throws ClassCastException here.
    return new FragmentEditContactBinding((android.widget.LinearLayout) rootView,
        rootView.findViewById(R.id.mobileInput),
        rootView.findViewById(R.id.phoneInput),
        rootView.findViewById(R.id.emailInput),
        rootView.findViewById(R.id.websiteInput),
        rootView.findViewById(R.id.streetInput),
        rootView.findViewById(R.id.cityInput),
        rootView.findViewById(R.id.stateInput),
        rootView.findViewById(R.id.zipInput),
        rootView.findViewById(R.id.countryInput),
        rootView.findViewById(R.id.navPrev),
        rootView.findViewById(R.id.navNext));
  }
}
