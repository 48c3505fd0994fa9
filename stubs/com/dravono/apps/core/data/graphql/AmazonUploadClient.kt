// Stand-in for the file store's presigned-POST upload (the chat server hands out the URL and form fields):
// the upload that the "key" field names is marked uploaded in the in-memory backend.Backend store.
package com.dravono.apps.core.data.graphql

import backend.Backend
import backend.BackendException
import backend.str
import io.reactivex.rxjava3.core.Completable

class AmazonUploadClient(private val backend: Backend) {

    /**
     * Unlike Amazon S3, it stores no file bytes and checks no policy signature or expiry.
     */
    fun uploadFile(headers: Map<String, String>, contentType: String, file: ByteArray, postUrl: String): Completable = Completable.fromAction {
        backend.check()
        if (postUrl != UPLOAD_URL) throw BackendException("Unknown upload URL $postUrl")
        val upload = backend.rows("uploads").firstOrNull { it.str("key") == headers["key"] } ?: throw BackendException("Unknown upload key")
        if (headers["content-type"] != contentType) throw BackendException("Content type does not match the policy")
        if (file.size > MAX_SIZE) throw BackendException("EntityTooLarge")
        upload.addProperty("size", file.size)
        upload.addProperty("uploaded", true)
    }

    companion object {
        const val UPLOAD_URL = "https://uploads.leap.test/chat"
        const val MAX_SIZE = 5 * 1024 * 1024
    }
}
