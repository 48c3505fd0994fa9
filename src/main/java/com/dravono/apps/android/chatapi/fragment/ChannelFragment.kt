/*
 * Shared channel fields: id, name, type, and the external links that tie the channel to events,
 * sessions or views.
 */
package com.dravono.apps.android.chatapi.fragment

import com.dravono.apps.android.chatapi.type.ChannelType

data class ChannelFragment(val id: String, val name: String, val type: ChannelType, val externalLinks: List<ExternalLink>) {
    data class ExternalLink(val externalLinkFragment: ExternalLinkFragment)
}
