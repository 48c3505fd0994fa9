/*
 * Shows ready-made views as RecyclerView rows by placing each one inside a FrameLayout container
 * that spans the row's width and wraps its height.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** Shows an onboarding page's steps, each a view of its own, one per row. */
class OnboardingAdapter(private val context: Context, private val items: List<*>) :
    RecyclerView.Adapter<OnboardingAdapter.Holder>() {

    class Holder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(FrameLayout(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Items must be Views, and anything else throws ClassCastException here. A view can have
        // only one parent, so it is detached from any container it sat in before being added to
        // this one.
        val view = items[position] as View
        (view.parent as? ViewGroup)?.removeView(view)
        holder.container.removeAllViews()
        holder.container.addView(view)
    }

    override fun getItemCount() = items.size
}
