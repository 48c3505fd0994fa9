/*
 * These are the properties a step exposes so the page can style and wire its bottom button.
 */
package items

import android.view.View

/** A step that drives the page's bottom button; a colour of 0 leaves the button as it is. */
interface ButtonOnboardingItem {
    val buttonColor: Int
    val buttonLabel: String?
    val buttonListener: View.OnClickListener?
}
