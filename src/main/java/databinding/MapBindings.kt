package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dravono.apps.core.ui.widget.exhibitor.SmallExhibitorInfoView
import com.dravono.apps.maps.R
import com.dravono.apps.maps.StepIndicatorView

/** View binding of map_directions.xml (the route step card), in the form the build would generate. */
class DirectionsBinding(private val rootView: View) : ViewBinding {
    val topHeaderGroup: View = rootView.requireViewById(R.id.topHeaderGroup)
    val indicator: StepIndicatorView = rootView.requireViewById(R.id.indicator)
    val previousButton: View = rootView.requireViewById(R.id.previousButton)
    val nextButton: View = rootView.requireViewById(R.id.nextButton)
    val fromView: TextView = rootView.requireViewById(R.id.fromView)
    val toView: TextView = rootView.requireViewById(R.id.toView)
    val distanceView: TextView = rootView.requireViewById(R.id.distanceView)
    val durationView: TextView = rootView.requireViewById(R.id.durationView)
    override fun getRoot() = rootView
}

/** View binding of map_item_exhibitor.xml. */
class ItemExhibitorBinding(private val rootView: View) : ViewBinding {
    val exhibitorCard: SmallExhibitorInfoView = rootView as SmallExhibitorInfoView
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemExhibitorBinding(inflateRoot(inflater, R.layout.map_item_exhibitor, parent, attachToParent))
    }
}

/** View binding of map_search_location_item.xml. */
class SearchLocationItemBinding(private val rootView: View) : ViewBinding {
    val locationName: TextView = rootView.requireViewById(R.id.locationName)
    val locationInfo: TextView = rootView.requireViewById(R.id.locationInfo)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SearchLocationItemBinding(inflateRoot(inflater, R.layout.map_search_location_item, parent, attachToParent))
    }
}
