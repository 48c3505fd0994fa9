/*
 * Maps a request to its card model, with a formatted send date.
 */
package formatting

import com.dravono.apps.android.coreapi.fragment.BaseRequest
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/** A received request as its card shows it: its id and the day it was sent. */
data class ReceivedRequest(val id: String, val sentOn: String?)

/** Reads a received request, with its sending date as a short date. */
class DateFormatter @Inject constructor() {
    private val formatter = DateTimeFormatter.ofPattern("d MMM yyyy")

    /**
     * A createdAt that OffsetDateTime.parse rejects gives a null date. The day shown is the one in
     * the string's own offset.
     */
    fun convert(request: BaseRequest) = ReceivedRequest(
        request.id,
        runCatching { formatter.format(OffsetDateTime.parse(request.createdAt)) }.getOrNull(),
    )
}
