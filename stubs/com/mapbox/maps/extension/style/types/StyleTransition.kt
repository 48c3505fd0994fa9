// Stand-in for the Mapbox Maps SDK v10 style transition options.
package com.mapbox.maps.extension.style.types

class StyleTransition private constructor(val duration: Long) {
    class Builder {
        private var duration = 0L
        fun duration(duration: Long) = apply { this.duration = duration }
        fun build() = StyleTransition(duration)
    }
}
