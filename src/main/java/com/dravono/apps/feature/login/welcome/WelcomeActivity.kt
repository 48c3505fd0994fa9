/*
 * Supplies the Intent of the welcome screen; it carries no extras, so the screen needs no input.
 */
package com.dravono.apps.feature.login.welcome

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** The welcome screen from which a user connects. */
class WelcomeActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, WelcomeActivity::class.java)
    }
}
