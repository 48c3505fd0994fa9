/*
 * Binds the general_card_content layout: a LinearLayout root holding a photo, four text views and
 * five action buttons, each kept in a public final field. It is either inflated on its own or
 * reached nested inside GeneralCardBinding, which passes its included view to bind. Every instance
 * comes from bind, since the constructor is private.
 */
package qe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.android.leap.R;

/** View binding of layout/general_card_content.xml, written by hand in the form Android's build generates. */
public final class GeneralCardContentBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.ImageView photo;
  public final android.widget.TextView name;
  public final android.widget.TextView jobTitle;
  public final android.widget.TextView company;
  public final android.widget.TextView statusText;
  public final android.widget.Button connectButton;
  public final android.widget.Button messageButton;
  public final android.widget.Button videoCallButton;
  public final android.widget.Button meetingButton;
  public final android.widget.Button editButton;

  private GeneralCardContentBinding(android.widget.LinearLayout rootView, android.widget.ImageView photo, android.widget.TextView name, android.widget.TextView jobTitle, android.widget.TextView company, android.widget.TextView statusText, android.widget.Button connectButton, android.widget.Button messageButton, android.widget.Button videoCallButton, android.widget.Button meetingButton, android.widget.Button editButton) {
    this.rootView = rootView;
    this.photo = photo;
    this.name = name;
    this.jobTitle = jobTitle;
    this.company = company;
    this.statusText = statusText;
    this.connectButton = connectButton;
    this.messageButton = messageButton;
    this.videoCallButton = videoCallButton;
    this.meetingButton = meetingButton;
    this.editButton = editButton;
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static GeneralCardContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GeneralCardContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // This uses the same attach order as the other bindings: inflate detached, then addView only
    // when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.general_card_content, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static GeneralCardContentBinding bind(View rootView) {
    // Arguments follow the constructor's order, and each findViewById result is cast to its
    // parameter's type. A view of the wrong kind under one of these ids throws ClassCastException,
    // while a missing id leaves that field null.
    return new GeneralCardContentBinding((android.widget.LinearLayout) rootView,
        rootView.findViewById(R.id.photo),
        rootView.findViewById(R.id.name),
        rootView.findViewById(R.id.jobTitle),
        rootView.findViewById(R.id.company),
        rootView.findViewById(R.id.statusText),
        rootView.findViewById(R.id.connectButton),
        rootView.findViewById(R.id.messageButton),
        rootView.findViewById(R.id.videoCallButton),
        rootView.findViewById(R.id.meetingButton),
        rootView.findViewById(R.id.editButton));
  }
}
