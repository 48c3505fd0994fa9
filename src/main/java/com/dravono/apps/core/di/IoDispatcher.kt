package com.dravono.apps.core.di

import javax.inject.Qualifier

/** The coroutine dispatcher for disk and network work. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoDispatcher
