/*
 * Declares the REST logout call, which sends the refresh token in a LogoutBody.
 */
package com.dravono.apps.core.data.network

import com.dravono.apps.core.data.model.general.LogoutBody
import io.reactivex.rxjava3.core.Completable

/** The authorization server's REST API. */
interface AuthRestApi {
    /**
     * Completes when the call succeeds and errors otherwise.
     */
    fun logOut(body: LogoutBody): Completable
}
