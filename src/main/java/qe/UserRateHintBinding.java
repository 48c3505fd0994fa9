/*
 * Binds the user_rate_hint layout: a FrameLayout with a background view, title and action texts, a
 * RatingBar and an add-note button, each held in a public final field. Callers reach these views
 * through the fields rather than by searching the view tree.
 */
package qe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.android.leap.R;

/** View binding of layout/user_rate_hint.xml, written by hand in the form Android's build generates. */
public final class UserRateHintBinding {
  private final android.widget.FrameLayout rootView;
  public final android.view.View background;
  public final android.widget.TextView titleText;
  public final android.widget.TextView actionText;
  public final android.widget.RatingBar rating;
  public final android.widget.Button addNoteButton;

  private UserRateHintBinding(android.widget.FrameLayout rootView, android.view.View background, android.widget.TextView titleText, android.widget.TextView actionText, android.widget.RatingBar rating, android.widget.Button addNoteButton) {
    this.rootView = rootView;
    this.background = background;
    this.titleText = titleText;
    this.actionText = actionText;
    this.rating = rating;
    this.addNoteButton = addNoteButton;
  }

  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static UserRateHintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserRateHintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to the parent only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.user_rate_hint, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static UserRateHintBinding bind(View rootView) {
    // Each view is cast to its field's type, so anything other than a RatingBar under rating
    // throws ClassCastException; absent ids give null fields.
    return new UserRateHintBinding((android.widget.FrameLayout) rootView,
        rootView.findViewById(R.id.background),
        rootView.findViewById(R.id.titleText),
        rootView.findViewById(R.id.actionText),
        rootView.findViewById(R.id.rating),
        rootView.findViewById(R.id.addNoteButton));
  }
}
