/*
 * Binds the people_separator layout, a FrameLayout that holds a single plain View under the id
 * divider.
 */
package qe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.android.leap.R;

/** View binding of layout/people_separator.xml, written by hand in the form Android's build generates. */
public final class PeopleSeparatorBinding {
  private final android.widget.FrameLayout rootView;
  public final android.view.View divider;

  private PeopleSeparatorBinding(android.widget.FrameLayout rootView, android.view.View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static PeopleSeparatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PeopleSeparatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards only on request; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.people_separator, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static PeopleSeparatorBinding bind(View rootView) {
    // A root of another type throws ClassCastException at the cast; a layout without divider
    // leaves the field null.
    return new PeopleSeparatorBinding((android.widget.FrameLayout) rootView,
        rootView.findViewById(R.id.divider));
  }
}
