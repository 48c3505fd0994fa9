/*
 * Models whether the route step header is shown; a visible step carries the step count and which
 * navigation directions are available.
 */
package com.dravono.apps.maps

sealed class RouteStepState {

    object HiddenStep: RouteStepState()

    data class VisibleStep(
        val numberOfSteps: Int,
        val nextStepVisible: Boolean,
        val previousStepVisible: Boolean
    ): RouteStepState() {
        /**
         * Prints the name as Visible rather than VisibleStep.
         */
        override fun toString(): String {
            return "Visible(numberOfSteps=$numberOfSteps, nextStepVisible=$nextStepVisible, previousStepVisible=$previousStepVisible)"
        }
    }
}
