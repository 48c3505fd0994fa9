/*
 * Lists custom fields in a RecyclerView, each row a vertical pair of TextViews with the field
 * title over its value. setItems keeps only fields whose hasValue() is true, and applyColoring
 * stores a Coloring. Both redraw the whole list, and rows bound before any coloring is set keep
 * their default text colours. A URL field's value is auto-linked. An image field's value shows its
 * URI or URL, and a click hands that string to Callbacks.onImageClicked.
 */
package com.dravono.apps.core.ui.adapter.customField

import android.text.util.Linkify
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.customfield.CustomField
import app.customfield.ImageCustomField
import app.customfield.UrlCustomField
import theme.Coloring

/** Shows the filled custom fields of a profile, title over value; a picture opens through [Callbacks]. */
class CustomFieldRecyclerAdapter(
    private val callbacks: Callbacks,
) : RecyclerView.Adapter<CustomFieldRecyclerAdapter.FieldHolder>() {

    interface Callbacks {
        fun onImageClicked(url: String)
    }

    private var items: List<CustomField> = emptyList()
    private var coloring: Coloring? = null

    fun setItems(items: List<CustomField>) {
        // Empty fields are dropped here, so adapter positions index the filtered list rather than
        // the list passed in.
        this.items = items.filter { it.hasValue() }
        notifyDataSetChanged()
    }

    fun applyColoring(coloring: Coloring) {
        this.coloring = coloring
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FieldHolder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The title view must be added first and the value view second, because FieldHolder
            // reads them back by child index 0 and 1.
            addView(TextView(parent.context))
            addView(TextView(parent.context))
        },
    )

    override fun onBindViewHolder(holder: FieldHolder, position: Int) = holder.bind(items[position])

    inner class FieldHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
        val title = view.getChildAt(0) as TextView
        val value = view.getChildAt(1) as TextView

        fun bind(field: CustomField) {
            title.text = field.title
            // The click listener and link mask are reset before every bind because holders are
            // recycled; otherwise an image row's click or a URL row's linkifying would carry over
            // to another field.
            value.setOnClickListener(null)
            value.autoLinkMask = 0
            when (field) {
                is UrlCustomField -> {
                    value.autoLinkMask = Linkify.WEB_URLS
                    value.text = field.getUrl()
                }
                is ImageCustomField -> {
                    // imageUri is preferred over imageUrl; when both are null the value is blank
                    // and no click listener is set.
                    val url = field.imageUri ?: field.imageUrl
                    value.text = url
                    url?.let { value.setOnClickListener { callbacks.onImageClicked(url) } }
                }
                else -> value.text = null
            }
            coloring?.let {
                title.setTextColor(it.textColor)
                value.setTextColor(it.accentColor)
            }
        }
    }
}
