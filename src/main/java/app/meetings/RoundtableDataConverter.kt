/*
 * Builds a Roundtable from the id and name of a meeting's roundtable.
 */
package app.meetings

import com.dravono.apps.android.coreapi.fragment.Meeting
import javax.inject.Inject

class RoundtableDataConverter @Inject constructor() {
    fun convert(roundtable: Meeting.Roundtable) = Roundtable(roundtable.id, roundtable.name)
}
