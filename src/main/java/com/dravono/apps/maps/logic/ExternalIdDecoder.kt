/*
 * Decodes percent escapes and plus signs: "a%20b+c" gives "a b c", while "50%" throws and so gives
 * null.
 */
package com.dravono.apps.maps.logic

import java.net.URLDecoder
import javax.inject.Inject

/** External ids come URL-encoded; a malformed one gives null. */
class ExternalIdDecoder @Inject constructor() {
    fun decode(id: String): String? = try {
        URLDecoder.decode(id, Charsets.UTF_8.name())
    } catch (e: IllegalArgumentException) {
        null
    }
}
