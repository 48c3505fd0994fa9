/*
 * A named file link; id, name and url are all required.
 */
package com.dravono.apps.android.coreapi.fragment

data class Document(val id: String, val name: String, val url: String)
