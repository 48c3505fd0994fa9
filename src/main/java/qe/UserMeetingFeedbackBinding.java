/*
 * Binds the user_meeting_feedback layout: a FrameLayout with a background view, a title, a close
 * button and the rating row included under meetingRateOptionsIncluded. bind wraps that included
 * view in a MeetingRateOptionsBinding, so its three buttons are reached through the nested binding
 * rather than as fields here.
 */
package qe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.android.leap.R;

/** View binding of layout/user_meeting_feedback.xml, written by hand in the form Android's build generates. */
public final class UserMeetingFeedbackBinding {
  private final android.widget.FrameLayout rootView;
  public final android.view.View background;
  public final android.widget.TextView titleText;
  public final android.widget.Button closeButton;
  public final qe.MeetingRateOptionsBinding meetingRateOptionsIncluded;

  private UserMeetingFeedbackBinding(android.widget.FrameLayout rootView, android.view.View background, android.widget.TextView titleText, android.widget.Button closeButton, qe.MeetingRateOptionsBinding meetingRateOptionsIncluded) {
    this.rootView = rootView;
    this.background = background;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.meetingRateOptionsIncluded = meetingRateOptionsIncluded;
  }

  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static UserMeetingFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserMeetingFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only on request; a null parent is allowed only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.user_meeting_feedback, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static UserMeetingFeedbackBinding bind(View rootView) {
    // If the layout lacks meetingRateOptionsIncluded, a null view reaches
    // MeetingRateOptionsBinding.bind and throws there at findViewById. The include is therefore
    // required, while the other ids may be absent.
    return new UserMeetingFeedbackBinding((android.widget.FrameLayout) rootView,
        rootView.findViewById(R.id.background),
        rootView.findViewById(R.id.titleText),
        rootView.findViewById(R.id.closeButton),
        qe.MeetingRateOptionsBinding.bind(rootView.findViewById(R.id.meetingRateOptionsIncluded)));
  }
}
