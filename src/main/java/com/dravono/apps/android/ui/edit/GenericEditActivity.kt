package com.dravono.apps.android.ui.edit

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import profile.EditableField

/** Edits a titled list of fields. */
class GenericEditActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_FIELDS = "fields"

        fun newIntent(context: Context, title: String, editables: List<EditableField>): Intent =
            Intent(context, GenericEditActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_FIELDS, ArrayList(editables))
    }
}
