/*
 * Pushes the current state of a RouteController into the directions view binding. For a visible
 * step it shows the step header, draws the step indicators and enables or disables the previous
 * and next buttons. The four route detail texts are written on every bind. Clicks are handed to
 * the two callbacks given at construction.
 */
package com.dravono.apps.maps

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import databinding.DirectionsBinding
import theme.Coloring

class RouteStepBinder(
    private val onPreviousStepClick: () -> Unit,
    private val onNextStepClick: () -> Unit
) {

    fun bind(
        directionsBinding: DirectionsBinding,
        routeController: RouteController,
        coloring: Coloring
    ) {
        with(directionsBinding) {
            // Visibility is set before the when, so a HiddenStep still hides the header group even
            // though its branch does nothing else.
            topHeaderGroup.isVisible = routeController.header is RouteStepState.VisibleStep

            when (val header = routeController.header) {
                is RouteStepState.VisibleStep -> {
                    indicator.run {
                        // The indicator receives currentStep - 1 as the selected index, so
                        // currentStep 1 selects indicator 0.
                        createIndicators(header.numberOfSteps, routeController.currentStep - 1)
                        // The selected indicator takes the theme's primary colour, and the
                        // unselected ones take a colour resource resolved through toView's
                        // context.
                        tintIndicator(
                            coloring.primaryColor,
                            ContextCompat.getColor(toView.context, ColorKey.unselectedIndicator)
                        )
                    }

                    previousButton.run {
                        // Buttons are disabled rather than hidden when no step exists in that
                        // direction; each bind sets a new listener, replacing the previous one.
                        isEnabled = header.previousStepVisible
                        setOnClickListener { onPreviousStepClick() }
                    }

                    nextButton.run {
                        isEnabled = header.nextStepVisible
                        setOnClickListener { onNextStepClick() }
                    }
                }

                RouteStepState.HiddenStep -> {
                    //nothing to do here
                }
            }

            // These texts are set whatever the header state, so a hidden header still shows route
            // details.
            distanceView.text = routeController.details.distanceText
            durationView.text = routeController.details.durationText
            fromView.text = routeController.details.fromText
            toView.text = routeController.details.toText
        }
    }
}
