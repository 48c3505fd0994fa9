/*
 * Binds the blocked-profile layout: bind casts the given root to LinearLayout and looks up the
 * restore button beneath it.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dravono.apps.android.leap.R;

/** View binding of layout/blocked_profile_view.xml, written by hand in the form Android's build generates. */
public final class BlockedProfileViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout blockedProfileContainer;
  public final Button restoreButton;

  private BlockedProfileViewBinding(LinearLayout rootView, Button restoreButton) {
    this.rootView = rootView;
    // The container is the root itself, so both fields hold the same view.
    this.blockedProfileContainer = rootView;
    this.restoreButton = restoreButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BlockedProfileViewBinding bind(View rootView) {
    // A root that is not a LinearLayout throws ClassCastException; if the layout has no
    // restoreButton id, the field is null.
    return new BlockedProfileViewBinding((LinearLayout) rootView, rootView.findViewById(R.id.restoreButton));
  }
}
