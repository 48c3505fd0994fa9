/*
 * Pairs a directions renderer with the route it draws; only this module can construct one.
 */
package com.dravono.apps.maps

import com.quadarix.core.MPDirectionsRenderer
import com.quadarix.core.MPRoute

class RouteRendering internal constructor(
	val renderer: MPDirectionsRenderer,
	val route: MPRoute
)
