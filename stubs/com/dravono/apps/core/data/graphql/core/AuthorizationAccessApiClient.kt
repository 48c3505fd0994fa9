// Stand-in for the authorization GraphQL API client: signs a user of the backend.Backend store in.
package com.dravono.apps.core.data.graphql.core

import backend.Backend
import com.dravono.apps.android.coreapi.LoginWithSecretMutation
import io.reactivex.rxjava3.core.Single

class AuthorizationAccessApiClient(private val backend: Backend) {

    fun loginWithSecret(key: String, secret: String): Single<LoginWithSecretMutation.Data> = login(key, secret, false)

    /** Ends the user's other sessions before signing in. */
    fun resetAndLoginWithSecret(key: String, secret: String): Single<LoginWithSecretMutation.Data> = login(key, secret, true)

    private fun login(key: String, secret: String, reset: Boolean) = Single.fromCallable {
        val (access, refresh) = backend.signIn(key, secret, reset)
        LoginWithSecretMutation.Data(LoginWithSecretMutation.AuthConnection(access, refresh))
    }
}
