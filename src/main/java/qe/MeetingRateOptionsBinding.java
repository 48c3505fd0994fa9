/*
 * Binds the meeting_rate_options layout, a LinearLayout of three rating buttons, so callers attach
 * click handlers through the fields. UserMeetingFeedbackBinding builds one of these from its
 * included row.
 */
package qe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.android.leap.R;

/** View binding of layout/meeting_rate_options.xml, written by hand in the form Android's build generates. */
public final class MeetingRateOptionsBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.Button niceButton;
  public final android.widget.Button badButton;
  public final android.widget.Button notHeldButton;

  private MeetingRateOptionsBinding(android.widget.LinearLayout rootView, android.widget.Button niceButton, android.widget.Button badButton, android.widget.Button notHeldButton) {
    this.rootView = rootView;
    this.niceButton = niceButton;
    this.badButton = badButton;
    this.notHeldButton = notHeldButton;
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static MeetingRateOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MeetingRateOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view only when attachToParent is true; true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.meeting_rate_options, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static MeetingRateOptionsBinding bind(View rootView) {
    // Because of the LinearLayout cast, a view passed in from an include must be this layout's own
    // root. A null view passes the cast and then throws at findViewById.
    return new MeetingRateOptionsBinding((android.widget.LinearLayout) rootView,
        rootView.findViewById(R.id.niceButton),
        rootView.findViewById(R.id.badButton),
        rootView.findViewById(R.id.notHeldButton));
  }
}
