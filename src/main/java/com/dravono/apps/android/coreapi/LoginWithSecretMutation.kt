/*
 * Tokens returned by logging in with a secret; the refresh token may be missing.
 */
package com.dravono.apps.android.coreapi

class LoginWithSecretMutation {
    data class Data(val authConnection: AuthConnection)
    data class AuthConnection(val accessToken: String, val refreshToken: String?)
}
