/*
 * Builds ExternalLinkInput values, tagging each id with its link type.
 */
package channel

import com.dravono.apps.android.chatapi.type.ExternalLinkInput
import com.dravono.apps.android.chatapi.type.ExternalLinkType
import javax.inject.Inject

/** The links that find the public channels of a session (and its event) or of an event view. */
class ExternalLinkInputGenerator @Inject constructor() {
    /**
     * The PLANNING link always comes first; the EVENT link is added only for a non-null eventId,
     * so the list has one or two entries.
     */
    fun forSession(sessionId: String, eventId: String?): List<ExternalLinkInput> =
        listOfNotNull(ExternalLinkInput(sessionId, ExternalLinkType.PLANNING), eventId?.let { ExternalLinkInput(it, ExternalLinkType.EVENT) })

    fun forView(viewId: String) = ExternalLinkInput(viewId, ExternalLinkType.VIEW)
}
