// Stand-in for the Mapbox Maps SDK v10 camera-animation plugin: keeps the animation lifecycle listeners. The
// stand-in map moves its camera without animators, so none is called.
package com.mapbox.maps.plugin.animation

import android.animation.ValueAnimator
import com.mapbox.maps.MapView

enum class CameraAnimatorType { CENTER, ZOOM, ANCHOR, PADDING, BEARING, PITCH }

interface CameraAnimationsLifecycleListener {
    fun onAnimatorStarting(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
    fun onAnimatorInterrupting(type: CameraAnimatorType, runningAnimator: ValueAnimator, runningAnimatorOwner: String?, newAnimator: ValueAnimator, newAnimatorOwner: String?)
    fun onAnimatorEnding(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
    fun onAnimatorCancelling(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
}

class CameraAnimationsPlugin internal constructor() {
    internal val lifecycleListeners = mutableListOf<CameraAnimationsLifecycleListener>()
    fun addCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) { lifecycleListeners.add(listener) }
    fun removeCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) { lifecycleListeners.remove(listener) }
}

val MapView.camera: CameraAnimationsPlugin get() = plugins.getOrPut("camera") { CameraAnimationsPlugin() } as CameraAnimationsPlugin
