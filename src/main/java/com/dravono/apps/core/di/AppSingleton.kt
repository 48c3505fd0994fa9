package com.dravono.apps.core.di

import javax.inject.Scope

/** One instance for the whole application. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppSingleton
