/*
 * Binds the general_card layout, a FrameLayout whose one bound child is the included card content,
 * exposed as a nested GeneralCardContentBinding rather than as separate views.
 */
package qe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.android.leap.R;

/** View binding of layout/general_card.xml, written by hand in the form Android's build generates. */
public final class GeneralCardBinding {
  private final android.widget.FrameLayout rootView;
  public final qe.GeneralCardContentBinding generalCard;

  private GeneralCardBinding(android.widget.FrameLayout rootView, qe.GeneralCardContentBinding generalCard) {
    this.rootView = rootView;
    this.generalCard = generalCard;
  }

  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static GeneralCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GeneralCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.general_card, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static GeneralCardBinding bind(View rootView) {
    // The view found under generalCard goes to GeneralCardContentBinding.bind, which casts it to
    // LinearLayout, so that id must sit on the included layout's LinearLayout root.
    return new GeneralCardBinding((android.widget.FrameLayout) rootView,
        qe.GeneralCardContentBinding.bind(rootView.findViewById(R.id.generalCard)));
  }
}
