/*
 * Drives a bottom sheet that shows details for the selected map place. bindSelection is the entry
 * point: it expands the sheet for a non-null selection or hides it for null, makes the included
 * layout matching the selection's state visible, and then fills that layout through one of the
 * private bind helpers. Directions, see-more and retry taps forward a place ID or exhibitor info
 * to the callbacks given in the constructor, so the owner decides what each tap does. The coloring
 * storage goes to every exhibitor list adapter it creates.
 */
package com.dravono.apps.maps

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dravono.apps.core.ui.base.recycler.ColoringStorage
import com.dravono.apps.core.ui.utils.loadImage
import com.dravono.apps.core.ui.utils.setTextOrHide
import com.dravono.apps.core.ui.utils.style
import of.ExhibitorDetailsBinding
import of.LocationDetailsBinding
import of.PlaceDetailsBinding
import of.StandardPlaceBinding

class PlaceDetailsSheet(
    private val bottomSheetBehavior: BottomSheetBehavior<View>,
    private val context: Context,
    private val onSeeMorePressed: (ExhibitorBaseInfo) -> Unit,
    private val onDirectionsSelected: (String) -> Unit,
    private val onRefetchPlacePressed: (String) -> Unit,
    private val appColoringProvider: ColoringStorage
) {

    /**
     * Restyling and the click listener are only applied when the button is visible; a hidden
     * button is left as it was.
     */
    private fun updateDirectionsButton(visible: Boolean, button: Button, placeId: String) {
        button.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            setupDirectionsButton(button, placeId)
        }
    }

    /**
     * The banner collapses when there is no URL, the card is bound without a booth, and the header
     * shows booth and level text instead.
     */
    private fun bindExhibitorDetails(binding: ExhibitorDetailsBinding, selectionDetails: PlaceSelection.LoadedExhibitor) {
        val details = selectionDetails.exhibitorDetails
        binding.bannerImage.apply {
            visibility = if (details.bannerImageUrl != null) View.VISIBLE else View.GONE
            loadImage(details.bannerImageUrl)
        }
        binding.exhibitorCard.renderer.bind(
            exhibitorName = details.name,
            exhibitorCategory = details.type,
            exhibitorBooth = null,
            exhibitorLogoUrl = details.imageUrl
        )
        binding.headerIncluded.apply {
            updateDirectionsButton(selectionDetails.showRouteButton, directionsButton, selectionDetails.placeId)
            title.text = details.booth
            subtitleText.text = details.levelText
        }
        // Tapping the card passes the exhibitor's base info, not the place ID.
        binding.exhibitorCard.setOnClickListener { onSeeMorePressed(details.baseInfo) }
    }

    private fun bindLocationDetails(binding: LocationDetailsBinding, selectionDetails: PlaceSelection.LoadedLocationWithExhibitors) {
        updateDirectionsButton(selectionDetails.showRouteButton, binding.header.directionsButton, selectionDetails.placeId)
        binding.header.apply {
            title.text = selectionDetails.locationDetails.name
            subtitleText.setTextOrHide(selectionDetails.locationDetails.category)
        }
        // A new adapter is built on every bind and given the location's full exhibitor list; its
        // rows share the see-more callback with the exhibitor card.
        val adapter = ExhibitorAdapter(appColoringProvider, onSeeMorePressed)
        adapter.submitList(selectionDetails.locationDetails.exhibitors)
        binding.exhibitorsRecycler.adapter = adapter
    }

    private fun bindStandardPlace(binding: StandardPlaceBinding, selectionDetails: PlaceSelection.StandardPlace) {
        updateDirectionsButton(selectionDetails.showRouteButton, binding.directionsButton, selectionDetails.placeId)
        binding.nameText.text = selectionDetails.name
        binding.additionalText.text = selectionDetails.additionalText
    }

    /**
     * Picks the error message by place type; this when is an expression over PlaceType, so a new
     * type needs a new branch here.
     */
    @StringRes
    private fun getErrorTextRes(type: PlaceType): Int = when (type) {
        PlaceType.Exhibitor -> R.string.exhibitorError
        PlaceType.Location -> R.string.locationError
    }

    /**
     * The label is the directions string plus an icon tinted with the button's current text color;
     * a tap sends this place's ID to the directions callback.
     */
    private fun setupDirectionsButton(button: Button, placeId: String) {
        button.text = context.getString(R.string.directions).style(
            context = context,
            iconRes = DrawableResources.directions,
            iconColor = button.currentTextColor
        )
        button.setOnClickListener { onDirectionsSelected(placeId) }
    }

    /**
     * Call with each new selection, or with null to dismiss the sheet.
     */
    fun bindSelection(binding: PlaceDetailsBinding, selectionDetails: PlaceSelection?) {
        val targetState = if (selectionDetails != null) {
            BottomSheetBehavior.STATE_EXPANDED
        } else {
            BottomSheetBehavior.STATE_HIDDEN
        }
        // The sheet state is only written when it differs, with a layout pass requested just
        // before the change.
        if (bottomSheetBehavior.state != targetState) {
            binding.sheetContent.requestLayout()
            bottomSheetBehavior.state = targetState
        }
        // For null only the hide above happens; the included layouts keep their last visibility
        // and contents.
        selectionDetails?.let { details ->
            binding.apply {
                // Each layout checks its own state type, so one is visible at a time, e.g. a
                // LoadedExhibitor shows exhibitorDetailsIncluded and hides the other four.
                locationDetailsIncluded.root.visibility = if (details is PlaceSelection.LoadedLocationWithExhibitors) View.VISIBLE else View.GONE
                exhibitorDetailsSkeletonIncluded.root.visibility = if (details is PlaceSelection.ExhibitorLoading) View.VISIBLE else View.GONE
                exhibitorDetailsIncluded.root.visibility = if (details is PlaceSelection.LoadedExhibitor) View.VISIBLE else View.GONE
                exhibitorDetailsErrorIncluded.root.visibility = if (details is PlaceSelection.ExhibitorLoadingError) View.VISIBLE else View.GONE
                standardPlaceDetailsIncluded.root.visibility = if (details is PlaceSelection.StandardPlace) View.VISIBLE else View.GONE
            }
        }
        // Every state except StandardPlace requests a layout again here before binding.
        when (selectionDetails) {
            is PlaceSelection.ExhibitorLoading -> {
                // Loading has no data to bind; its skeleton was made visible above.
                binding.sheetContent.requestLayout()
            }

            is PlaceSelection.LoadedExhibitor -> {
                binding.sheetContent.requestLayout()
                bindExhibitorDetails(binding.exhibitorDetailsIncluded, selectionDetails)
            }

            is PlaceSelection.StandardPlace -> {
                bindStandardPlace(binding.standardPlaceDetailsIncluded, selectionDetails)
            }

            is PlaceSelection.ExhibitorLoadingError -> {
                binding.sheetContent.requestLayout()
                binding.exhibitorDetailsErrorIncluded.apply {
                    errorText.setText(getErrorTextRes(selectionDetails.type))
                    // Retry sends this place's ID to the refetch callback.
                    retryButton.setOnClickListener { onRefetchPlacePressed(selectionDetails.placeId) }
                }
            }

            is PlaceSelection.LoadedLocationWithExhibitors -> {
                binding.sheetContent.requestLayout()
                bindLocationDetails(binding.locationDetailsIncluded, selectionDetails)
            }

            // Null needs nothing more; the sheet was hidden above.
            null -> {}
        }
    }
}
