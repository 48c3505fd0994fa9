package com.dravono.apps.android.ui.main

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** Opened when the user's session has expired. */
class SessionExpiredActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, SessionExpiredActivity::class.java)
    }
}
