/*
 * Each test class extending this gets fresh objects per test instance. They are a Backend,
 * preference and session managers on the separate "test" and "session" SharedPreferences files,
 * and a scheduler provider.
 */
package com.dravono.apps.core.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.dravono.apps.core.data.preferences.SessionPreferencesManager
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import scheduler.SchedulerProvider

/** What the core-data tests share: the backend stand-in, preferences and schedulers that run at once. */
open class TestGraph {
    val context: Context = ApplicationProvider.getApplicationContext()
    val backend = Backend()
    val gson = Gson()
    val preferences = PreferencesManager(context.getSharedPreferences("test", 0), gson)
    val sessionManager = SessionManager(SessionPreferencesManager(context.getSharedPreferences("session", 0), gson))
    /**
     * Trampoline runs queued work on the calling thread, so Rx chains finish before the
     * subscribing call returns. NotificationRepositoryTest builds its own provider with a test
     * clock instead.
     */
    val schedulers = object : SchedulerProvider() {
        override val ioScheduler: Scheduler get() = Schedulers.trampoline()
        override val computationScheduler: Scheduler get() = Schedulers.trampoline()
    }
}
