/*
 * Shows tags in a RecyclerView, one padded TextView per tag, tinted with that tag's colour.
 * setItems and applyColoring each replace their own state and rebind every row.
 */
package dc

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.adapter.tags.TextTag
import theme.Coloring

/** Tags as chips, each in its own colour, their text in the screen's text colour. */
class TextTagAdapter : RecyclerView.Adapter<TextTagAdapter.TagHolder>() {

    private var items: List<TextTag> = emptyList()
    /**
     * This is null until applyColoring runs, and rows keep the TextView's default text colour
     * until then.
     */
    private var textColor: Int? = null

    fun setItems(items: List<TextTag>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun applyColoring(coloring: Coloring) {
        textColor = coloring.textColor
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TagHolder(TextView(parent.context).apply {
        // These padding values are raw pixels, not dp.
        setPadding(24, 8, 24, 8)
        setBackgroundResource(com.dravono.apps.android.leap.R.drawable.tag_background)
    })

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val tag = items[position]
        holder.text.text = tag.value
        // The tint replaces the background drawable's colour, so each chip takes its own tag's
        // colour.
        holder.text.backgroundTintList = ColorStateList.valueOf(tag.color)
        textColor?.let(holder.text::setTextColor)
    }

    class TagHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
