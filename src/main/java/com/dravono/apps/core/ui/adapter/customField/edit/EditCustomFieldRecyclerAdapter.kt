/*
 * Backs an editable list of custom fields with one vertical LinearLayout row per field, which bind
 * rebuilds from scratch: the title first, then views for the field's kind. An editable URL field
 * gets an EditText whose changes are sent as copies to onCustomFieldEdited, while a read-only one
 * gets a clickable link. An image field shows its URI or URL and, when editable, take and select
 * buttons. The adapter never writes edits into its own items; callers hand updated items back
 * through setItems, and setting coloring redraws every row.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.customfield.CustomField
import app.customfield.ImageCustomField
import app.customfield.UrlCustomField
import com.dravono.apps.android.leap.R
import theme.Coloring

/**
 * The editable rows of custom fields: a link field is typed in (and opened when it can't be
 * edited), an image field is taken or chosen; every change goes to [Callbacks].
 */
class EditCustomFieldRecyclerAdapter(
    private val callbacks: Callbacks,
) : RecyclerView.Adapter<EditCustomFieldRecyclerAdapter.FieldHolder>() {

    interface Callbacks {
        fun onTakePicture(field: ImageCustomField)
        fun onSelectPicture(field: ImageCustomField)
        fun onOpenUrl(url: String)
        fun onCustomFieldEdited(field: CustomField)
    }

    private var items: List<CustomField> = emptyList()

    var coloring: Coloring? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setItems(items: List<CustomField>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FieldHolder(parent)

    override fun onBindViewHolder(holder: FieldHolder, position: Int) = holder.bind(items[position])

    inner class FieldHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        },
    ) {
        private val row = itemView as LinearLayout
        // One title view is kept per holder. removeAllViews detaches it with the rest, and bind
        // adds it back first.
        val title = TextView(row.context)

        fun bind(field: CustomField) {
            // All child views, including the EditText and its text listener, are discarded on each
            // bind, so a recycled row keeps nothing from its previous field.
            row.removeAllViews()
            title.text = field.title
            row.addView(title)
            coloring?.let { title.setTextColor(it.textColor) }
            // Fields that are neither URL nor image fields show only their title.
            when (field) {
                is UrlCustomField -> bindUrl(field)
                is ImageCustomField -> bindImage(field)
            }
        }

        private fun bindUrl(field: UrlCustomField) {
            if (!field.isEditable()) {
                val link = TextView(row.context).apply { text = field.getUrl() }
                field.getUrl()?.let { url -> link.setOnClickListener { callbacks.onOpenUrl(url) } }
                coloring?.let { link.setTextColor(it.accentColor) }
                row.addView(link)
                return
            }
            val input = EditText(row.context).apply {
                hint = field.getHint()
                setText(field.getUrl())
                coloring?.let { backgroundTintList = ColorStateList.valueOf(it.accentColor) }
            }
            // The listener is attached after setText, so the bound text itself triggers no
            // callback.
            input.doAfterTextChanged { text ->
                val url = text?.toString()?.trim()?.ifEmpty { null }
                // Compared with the url the row was bound with, so adding only a trailing space
                // reports nothing, while any real change is sent as a copy of the bound field.
                if (url != field.getUrl()) callbacks.onCustomFieldEdited(field.copy(url = url))
            }
            row.addView(input)
        }

        private fun bindImage(field: ImageCustomField) {
            row.addView(TextView(row.context).apply { text = field.imageUri ?: field.imageUrl })
            if (!field.isEditable()) return
            row.addView(button(R.string.people_take_picture) { callbacks.onTakePicture(field) })
            row.addView(button(R.string.people_select_picture) { callbacks.onSelectPicture(field) })
        }

        private fun button(text: Int, onClick: () -> Unit) = Button(row.context).apply {
            setText(text)
            coloring?.let { backgroundTintList = ColorStateList.valueOf(it.buttonColor) }
            setOnClickListener { onClick() }
        }
    }
}
