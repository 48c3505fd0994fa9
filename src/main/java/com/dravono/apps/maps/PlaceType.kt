/*
 * The two kinds of place: an exhibitor or a location.
 */
package com.dravono.apps.maps

enum class PlaceType { Exhibitor, Location }
