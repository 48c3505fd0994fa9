/*
 * Callback for an HTTP request's body, which may be null, and its status.
 */
package com.quadarix.mapbox.services

interface HttpResultListener {
    fun onResult(result: String?, responseStatus: Int)
}
