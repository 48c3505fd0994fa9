package com.dravono.apps.android.ui.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.dravono.apps.core.ui.widget.SwapRatingBar
import profile.EditableField
import profile.NoteEdit
import profile.RatingEdit
import profile.TagsEdit

/**
 * Edits a titled list of fields: a rating bar, comma-separated tags or a note each. Save hands the
 * edited list back, in the order given, under [EXTRA_DATA]; fields of other kinds come back unchanged.
 */
class GenericEditActivity : AppCompatActivity() {

    private lateinit var fields: List<EditableField>
    private val readers = ArrayList<() -> EditableField>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        fields = intent.getSerializableExtra(EXTRA_FIELDS) as? List<EditableField> ?: emptyList()
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        fields.forEach { field -> column.addView(editorFor(field)) }
        column.addView(Button(this).apply {
            setText(android.R.string.ok)
            setOnClickListener { save() }
        })
        setContentView(column)
    }

    private fun editorFor(field: EditableField): View = when (field) {
        is RatingEdit -> SwapRatingBar(this).apply {
            stepSize = field.stars
            rating = field.currentRating ?: 0f
            contentDescription = field.title
            readers += { field.copy(currentRating = rating) }
        }
        is TagsEdit -> text(field.title, field.hint, field.currentTags?.joinToString(", "), null, field.focus) { value ->
            field.copy(currentTags = ArrayList(value.split(',').map(String::trim).filter(String::isNotEmpty)))
        }
        is NoteEdit -> text(field.title, field.hint, field.value, field.maxChars, field.focus) { value -> field.copy(value = value) }
        else -> View(this).also { readers += { field } }
    }

    private fun text(title: String, hint: String, value: String?, maxChars: Int?, focus: Boolean, read: (String) -> EditableField) =
        EditText(this).apply {
            this.hint = hint
            contentDescription = title
            maxChars?.let { filters = arrayOf(InputFilter.LengthFilter(it)) }
            setText(value)
            if (focus) requestFocus()
            readers += { read(text.toString()) }
        }

    private fun save() {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_DATA, ArrayList(readers.map { it() })))
        finish()
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_FIELDS = "fields"
        /** The key the people navigator's genericEditActivityKeyData() names. */
        const val EXTRA_DATA = "data"

        fun newIntent(context: Context, title: String, editables: List<EditableField>): Intent =
            Intent(context, GenericEditActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_FIELDS, ArrayList(editables))
    }
}
