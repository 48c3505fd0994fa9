/*
 * Declares the Intents of the sign-in, sign-up, event-access and main screens, so callers start
 * them without naming their classes.
 */
package com.dravono.apps.feature.login

import android.content.Context
import android.content.Intent

/** Builds the Intents of the sign-in, sign-up and access screens. */
interface LoginNavigator {
    fun connectActivity(context: Context): Intent

    /**
     * eventId may be null, for a sign-in that applies to the whole app rather than one event.
     */
    fun createLoginWebViewActivity(context: Context, eventId: String?, shouldPerformLogin: Boolean): Intent

    fun createRegistrationWebViewActivity(context: Context, eventId: String, eventSlug: String): Intent

    fun createEventAccessDeniedActivity(context: Context): Intent

    fun signUpIntent(context: Context, refreshToken: String, accessToken: String): Intent

    fun mainActivityIntent(context: Context): Intent
}
