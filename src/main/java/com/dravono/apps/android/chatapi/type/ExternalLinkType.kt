/*
 * What an external link points at: an event, a planning (session) or a view.
 */
package com.dravono.apps.android.chatapi.type

enum class ExternalLinkType { EVENT, PLANNING, VIEW }
