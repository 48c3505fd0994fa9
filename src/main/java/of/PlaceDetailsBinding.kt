/*
 * Binds the place sheet eagerly: every constructor looks up its children with requireViewById,
 * which throws IllegalArgumentException when an id is missing, so a layout mismatch fails as soon
 * as the binding is built rather than on first use. PlaceDetailsBinding wraps the whole sheet and
 * creates one nested binding per variant (location, exhibitor skeleton, exhibitor details,
 * exhibitor error, standard place), so all of them must be present in the layout at once, and
 * choosing which one shows is left to callers. The location and exhibitor variants share
 * PlaceHeaderBinding for title, subtitle and directions.
 */
package of

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dravono.apps.core.ui.widget.exhibitor.SmallExhibitorInfoView
import com.dravono.apps.maps.R

/** View binding of map_place_details.xml (the place sheet), in the form the build would generate. */
class PlaceDetailsBinding(private val rootView: View) : ViewBinding {
    /**
     * The same view as the root, exposed under a second name.
     */
    val sheetContent: View = rootView
    /**
     * Each included layout is found by the id on its include tag, and that view becomes the nested
     * binding's root, so child lookups stay inside it.
     */
    val locationDetailsIncluded = LocationDetailsBinding(rootView.requireViewById(R.id.locationDetailsIncluded))
    val exhibitorDetailsSkeletonIncluded = SkeletonBinding(rootView.requireViewById(R.id.exhibitorDetailsSkeletonIncluded))
    val exhibitorDetailsIncluded = ExhibitorDetailsBinding(rootView.requireViewById(R.id.exhibitorDetailsIncluded))
    val exhibitorDetailsErrorIncluded = ErrorBinding(rootView.requireViewById(R.id.exhibitorDetailsErrorIncluded))
    val standardPlaceDetailsIncluded = StandardPlaceBinding(rootView.requireViewById(R.id.standardPlaceDetailsIncluded))
    override fun getRoot() = rootView

    /**
     * Exposes no children, only its root.
     */
    class SkeletonBinding(private val rootView: View) : ViewBinding {
        override fun getRoot() = rootView
    }

    /**
     * Only exposes the message and retry button; what a retry does is set by whoever holds the
     * binding.
     */
    class ErrorBinding(private val rootView: View) : ViewBinding {
        val errorText: TextView = rootView.requireViewById(R.id.errorText)
        val retryButton: Button = rootView.requireViewById(R.id.retryButton)
        override fun getRoot() = rootView
    }
}

/** The header of a place: title, subtitle and directions button (map_place_header.xml). */
class PlaceHeaderBinding(private val rootView: View) : ViewBinding {
    val title: TextView = rootView.requireViewById(R.id.title)
    val subtitleText: TextView = rootView.requireViewById(R.id.subtitleText)
    /**
     * Lookups are scoped to this binding's root, so the same directionsButton id inside
     * StandardPlaceBinding resolves to a different view.
     */
    val directionsButton: Button = rootView.requireViewById(R.id.directionsButton)
    override fun getRoot() = rootView
}

/**
 * Finds its header under the id header, while ExhibitorDetailsBinding uses headerIncluded for the
 * same PlaceHeaderBinding type.
 */
class LocationDetailsBinding(private val rootView: View) : ViewBinding {
    val header = PlaceHeaderBinding(rootView.requireViewById(R.id.header))
    val exhibitorsRecycler: RecyclerView = rootView.requireViewById(R.id.exhibitorsRecycler)
    override fun getRoot() = rootView
}

class ExhibitorDetailsBinding(private val rootView: View) : ViewBinding {
    val bannerImage: ImageView = rootView.requireViewById(R.id.bannerImage)
    val headerIncluded = PlaceHeaderBinding(rootView.requireViewById(R.id.headerIncluded))
    val exhibitorCard: SmallExhibitorInfoView = rootView.requireViewById(R.id.exhibitorCard)
    override fun getRoot() = rootView
}

/**
 * Has its own name text and directions button instead of a PlaceHeaderBinding.
 */
class StandardPlaceBinding(private val rootView: View) : ViewBinding {
    val nameText: TextView = rootView.requireViewById(R.id.nameText)
    val additionalText: TextView = rootView.requireViewById(R.id.additionalText)
    val directionsButton: Button = rootView.requireViewById(R.id.directionsButton)
    override fun getRoot() = rootView
}
