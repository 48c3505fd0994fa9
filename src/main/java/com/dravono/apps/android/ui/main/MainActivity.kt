package com.dravono.apps.android.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dravono.apps.android.leap.R

/** The launcher: hosts the main navigation. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        fun newIntent(context: Context, uri: Uri): Intent = Intent(context, MainActivity::class.java).setData(uri)

        fun intent(context: Context): Intent = Intent(context, MainActivity::class.java)
    }
}
