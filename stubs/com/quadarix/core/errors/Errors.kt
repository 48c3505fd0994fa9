// Stand-in for the indoor-map SDK's (com.quadarix.core) errors.
package com.quadarix.core.errors

open class MIError @JvmOverloads constructor(val code: Int, val message: String? = null) {
    companion object { const val INVALID_API_KEY = 1001; const val ROUTE_NOT_FOUND = 3001 }

    override fun toString() = "MIError($code${message?.let { ", $it" } ?: ""})"
}

class QuadaRixException(message: String) : Exception(message)
