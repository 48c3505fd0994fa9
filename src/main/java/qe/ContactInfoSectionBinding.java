/*
 * Keeps direct references to the contact-info section's views: a rating bar, the note with its
 * date and event text, and buttons for editing notes, printing, exporting and deleting. inflate
 * builds the layout and passes its root to bind, which finds each child by id and hands all of
 * them to the private constructor. The root must be a LinearLayout or the cast throws
 * ClassCastException, and an id missing from the layout leaves its field null, since
 * findViewById's result is not checked.
 */
package qe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravono.apps.android.leap.R;

/** View binding of layout/contact_info_section.xml, written by hand in the form Android's build generates. */
public final class ContactInfoSectionBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.RatingBar rating;
  public final android.widget.TextView note;
  public final android.widget.TextView notesDate;
  public final android.widget.TextView eventText;
  public final android.widget.Button editNotesButton;
  public final android.widget.Button printButton;
  public final android.widget.Button exportButton;
  public final android.widget.Button deleteButton;

  private ContactInfoSectionBinding(android.widget.LinearLayout rootView, android.widget.RatingBar rating, android.widget.TextView note, android.widget.TextView notesDate, android.widget.TextView eventText, android.widget.Button editNotesButton, android.widget.Button printButton, android.widget.Button exportButton, android.widget.Button deleteButton) {
    this.rootView = rootView;
    this.rating = rating;
    this.note = note;
    this.notesDate = notesDate;
    this.eventText = eventText;
    this.editNotesButton = editNotesButton;
    this.printButton = printButton;
    this.exportButton = exportButton;
    this.deleteButton = deleteButton;
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes from XML are not applied.
   */
  public static ContactInfoSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactInfoSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params and attaches only when asked; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.contact_info_section, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ContactInfoSectionBinding bind(View rootView) {
    // Also works on a view inflated elsewhere, as long as it is this layout's root.
    return new ContactInfoSectionBinding((android.widget.LinearLayout) rootView,
        rootView.findViewById(R.id.rating),
        rootView.findViewById(R.id.note),
        rootView.findViewById(R.id.notesDate),
        rootView.findViewById(R.id.eventText),
        rootView.findViewById(R.id.editNotesButton),
        rootView.findViewById(R.id.printButton),
        rootView.findViewById(R.id.exportButton),
        rootView.findViewById(R.id.deleteButton));
  }
}
