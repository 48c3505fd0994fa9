package com.dravono.apps.core.data.preferences

import javax.inject.Qualifier

/** The app's plain (unencrypted) shared preferences. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CommonUnsecureSharedPreferences
