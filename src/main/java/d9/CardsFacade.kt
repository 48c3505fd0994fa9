package d9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dravono.apps.android.leap.R
import databinding.inflateRoot

/** View binding of cards_facade.xml, a section holding a horizontal list of cards. */
class CardsFacade(private val rootView: View) : ViewBinding {
    val recyclerView: RecyclerView = rootView.requireViewById(R.id.recyclerView)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CardsFacade(inflateRoot(inflater, R.layout.cards_facade, parent, attachToParent))
    }
}
