/*
 * Holds a route with its current step index and that step's header and detail texts.
 */
package com.dravono.apps.maps

import com.quadarix.core.MPRoute

data class RouteController(
	val route: MPRoute,
	val currentStep: Int,
	val header: RouteStepState,
	val details: RouteDetailsTexts
)
