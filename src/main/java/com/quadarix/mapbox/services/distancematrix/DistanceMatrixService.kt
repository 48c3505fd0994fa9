/*
 * Distance-matrix service for the SDK, built with a key that it keeps private.
 */
package com.quadarix.mapbox.services.distancematrix

import com.quadarix.core.MPDistanceMatrixServiceInterface

class DistanceMatrixService(private val mApiKey: String) : MPDistanceMatrixServiceInterface
