/*
 * An external link: the id of the linked entity and its type.
 */
package com.dravono.apps.android.chatapi.fragment

import com.dravono.apps.android.chatapi.type.ExternalLinkType

data class ExternalLinkFragment(val id: String, val type: ExternalLinkType)
