/*
 * Keeps direct references to the connection-request section's views: status and title text, the
 * message with its icon, accept and decline buttons, and a loader. inflate builds the layout and
 * passes its root to bind, which finds each child by id and hands all of them to the private
 * constructor. Casting the root to LinearLayout throws ClassCastException for another root type,
 * and a missing id leaves its field null because findViewById's result is not checked.
 */
package qe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.android.leap.R;

/** View binding of layout/connection_request_section.xml, written by hand in the form Android's build generates. */
public final class ConnectionRequestSectionBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView statusText;
  public final android.widget.TextView titleText;
  public final android.widget.ImageView messageIcon;
  public final android.widget.TextView message;
  public final android.widget.Button acceptButton;
  public final android.widget.Button declineButton;
  public final com.dravono.apps.core.ui.widget.DravonoLoader loader;

  private ConnectionRequestSectionBinding(android.widget.LinearLayout rootView, android.widget.TextView statusText, android.widget.TextView titleText, android.widget.ImageView messageIcon, android.widget.TextView message, android.widget.Button acceptButton, android.widget.Button declineButton, com.dravono.apps.core.ui.widget.DravonoLoader loader) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.titleText = titleText;
    this.messageIcon = messageIcon;
    this.message = message;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.loader = loader;
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from XML are not applied.
   */
  public static ConnectionRequestSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConnectionRequestSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and the view is added to it only when attachToParent is
    // true; a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.connection_request_section, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ConnectionRequestSectionBinding bind(View rootView) {
    // Lookups are limited to this root, so the same ids elsewhere on screen do not interfere.
    return new ConnectionRequestSectionBinding((android.widget.LinearLayout) rootView,
        rootView.findViewById(R.id.statusText),
        rootView.findViewById(R.id.titleText),
        rootView.findViewById(R.id.messageIcon),
        rootView.findViewById(R.id.message),
        rootView.findViewById(R.id.acceptButton),
        rootView.findViewById(R.id.declineButton),
        rootView.findViewById(R.id.loader));
  }
}
