/*
 * Each status carries its label's string resource id, which is shown by calling getString with
 * textResId.
 */
package sc

import androidx.annotation.StringRes
import com.dravono.apps.android.leap.R

/** Where a connection request stands, with the label its card shows. */
enum class ConnectionStatus(@StringRes val textResId: Int) {
    SENT(R.string.people_connection_sent),
    CONFIRMED(R.string.people_connection_confirmed),
}
