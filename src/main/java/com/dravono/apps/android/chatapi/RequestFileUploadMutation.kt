/*
 * Upload slots for files: each has an id, and a URL with form fields to post along with a size
 * limit in bytes.
 */
package com.dravono.apps.android.chatapi

class RequestFileUploadMutation {
    data class Data(val requestFileUpload: List<RequestFileUpload>)
    data class RequestFileUpload(val id: String, val postUploadUrl: PostUploadUrl)
    data class PostUploadUrl(val url: String, val fields: List<Field>, val maxSizeInBytes: Int)
    data class Field(val name: String, val value: String)
}
