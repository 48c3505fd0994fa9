// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (its token comes from Google's servers for a
// real device): this install's push token, made once.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    /**
     * A new random token is made on each process start, whereas Firebase keeps an install's token
     * across launches until it is refreshed.
     */
    private val deviceToken = "fcm-${UUID.randomUUID()}"

    val token: Task<String> get() = Tasks.forResult(deviceToken)

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
