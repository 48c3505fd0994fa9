/*
 * Names the community or the event, by id, that a web page is opened for; Serializable, so it can
 * travel as an Intent extra.
 */
package com.dravono.apps.core.ui.web.web

import java.io.Serializable

/** The community or event a web page is opened for. */
sealed class WebViewContext : Serializable {
    data class Community(val id: String) : WebViewContext()
    data class Event(val id: String) : WebViewContext()
}
