/*
 * Holds the user page's views: a list, the swipe-refresh layout and an included blocked-profile
 * view, which is bound through its own binding. Only the three-argument inflate exists here.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravono.apps.android.leap.R;

/** View binding of layout/fragment_user.xml, written by hand in the form Android's build generates. */
public final class FragmentUserBinding {
  private final FrameLayout rootView;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  public final BlockedProfileViewBinding blockedView;

  private FragmentUserBinding(FrameLayout rootView, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, BlockedProfileViewBinding blockedView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.blockedView = blockedView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // Inflated detached so bind receives the layout root; a null parent with attachToParent true
    // throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentUserBinding bind(View rootView) {
    return new FragmentUserBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.recyclerView),
        rootView.findViewById(R.id.refreshLayout),
        BlockedProfileViewBinding.bind(rootView.findViewById(R.id.blockedView)));
  }
}
