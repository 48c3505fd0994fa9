package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dravono.apps.android.leap.R

/** View binding of exhibitor_item.xml, in the form the build would generate. */
class ExhibitorItemBinding(private val rootView: View) : ViewBinding {
    val image: ImageView = rootView.requireViewById(R.id.image)
    val iconPlaceholder: TextView = rootView.requireViewById(R.id.icon_placeholder)
    val background: View = rootView.requireViewById(R.id.background)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ExhibitorItemBinding(inflateRoot(inflater, R.layout.exhibitor_item, parent, attachToParent))
    }
}
