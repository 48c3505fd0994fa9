/*
 * Shows a sign-in form and, on each button press, sends the trimmed e-mail and the password to
 * authRepository.login on the io scheduler, handling the result on the main one. Success starts a
 * push-token registration and closes the screen without waiting for it. Failure writes the error's
 * message into the error text and makes it visible. Login subscriptions are collected so onDestroy
 * can clear them.
 */
package com.dravono.apps.feature.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.android.leap.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.Logger

/**
 * Signs the user in, for an event or for the whole app.
 *
 * Stand-in for the sign-in web page, a sign-in service that can't be had here: a plain form with an e-mail and a
 * password field that signs in through AuthRepository.login against the backend stand-in (a user of its seed data),
 * shows the server's error when the credentials are refused, and on success registers the device's push token and
 * returns to the screen that opened it.
 */
class LoginWebViewActivity : AppCompatActivity() {

    /**
     * Holds each press's login subscription so that onDestroy can drop it; otherwise a result
     * arriving after the screen is gone would still touch its views.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val graph = (application as LeapApplication).graph
        val errorText = requireViewById<TextView>(R.id.loginErrorText)
        requireViewById<View>(R.id.loginSubmitButton).setOnClickListener {
            // Only the e-mail is trimmed; the password is sent exactly as typed, spaces included.
            val email = requireViewById<EditText>(R.id.loginEmailInput).text.toString().trim()
            val password = requireViewById<EditText>(R.id.loginPasswordInput).text.toString()
            disposables.add(graph.authRepository.login(email, password)
                .subscribeOn(graph.schedulerProvider.ioScheduler)
                .observeOn(graph.schedulerProvider.mainScheduler)
                .subscribe({
                    // Signed in: the push token goes to the backend, then the opening screen shows the user.
                    graph.authRepository.registerFcmToken().subscribeOn(graph.schedulerProvider.ioScheduler)
                        .subscribe({}, { Logger.e(it, "Error registering the push token") })
                    // finish() runs as soon as the token call is subscribed, not when it
                    // completes, so a slow or failing registration never keeps the user on this
                    // screen; its error is only logged.
                    finish()
                }, {
                    errorText.text = it.message
                    errorText.visibility = View.VISIBLE
                }))
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_EVENT_ID = "event_id"
        const val EXTRA_CLEAR_HISTORY = "clear_history"

        fun newIntent(context: Context, eventId: String?, clearHistory: Boolean): Intent =
            Intent(context, LoginWebViewActivity::class.java)
                .putExtra(EXTRA_EVENT_ID, eventId)
                .putExtra(EXTRA_CLEAR_HISTORY, clearHistory)
    }
}
