/*
 * Holds typed references to a meeting section's title, slot container and see-more button. It is
 * built either by inflating the layout or by binding an existing root.
 */
package le;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.android.leap.R;

/** View binding of layout/meeting_section.xml, written by hand in the form Android's build generates. */
public final class MeetingSectionBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView title;
  public final android.widget.LinearLayout slots;
  public final android.widget.Button seeMoreButton;

  private MeetingSectionBinding(android.widget.LinearLayout rootView, android.widget.TextView title, android.widget.LinearLayout slots, android.widget.Button seeMoreButton) {
    this.rootView = rootView;
    this.title = title;
    this.slots = slots;
    this.seeMoreButton = seeMoreButton;
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static MeetingSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MeetingSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params;
    // attaching happens afterwards. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.meeting_section, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static MeetingSectionBinding bind(View rootView) {
    // The root must be a LinearLayout or the cast throws. findViewById returns null for an id the
    // layout lacks, which leaves that field null.
    return new MeetingSectionBinding((android.widget.LinearLayout) rootView,
        rootView.findViewById(R.id.title),
        rootView.findViewById(R.id.slots),
        rootView.findViewById(R.id.seeMoreButton));
  }
}
