/*
 * Binds the shimmer_section layout, a FrameLayout whose one bound child sits under the id shimmer
 * and is typed only as View.
 */
package qe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.android.leap.R;

/** View binding of layout/shimmer_section.xml, written by hand in the form Android's build generates. */
public final class ShimmerSectionBinding {
  private final android.widget.FrameLayout rootView;
  public final android.view.View shimmer;

  private ShimmerSectionBinding(android.widget.FrameLayout rootView, android.view.View shimmer) {
    this.rootView = rootView;
    this.shimmer = shimmer;
  }

  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static ShimmerSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShimmerSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters while inflating; the view joins it through
    // addView only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_section, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ShimmerSectionBinding bind(View rootView) {
    // Any view type is accepted under shimmer, since the field is a plain View; only the root cast
    // can fail.
    return new ShimmerSectionBinding((android.widget.FrameLayout) rootView,
        rootView.findViewById(R.id.shimmer));
  }
}
