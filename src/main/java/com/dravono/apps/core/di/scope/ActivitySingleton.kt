package com.dravono.apps.core.di.scope

import javax.inject.Scope

/** One instance for each activity. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivitySingleton
