// Stand-in for the Mapbox Maps SDK v10 bindgen types (com.mapbox.bindgen): a result that holds a value or an error.
package com.mapbox.bindgen

class Expected<out E, out V> private constructor(val error: E?, val value: V?) {
    companion object {
        fun <E, V> value(value: V): Expected<E, V> = Expected(null, value)
        fun <E, V> error(error: E): Expected<E, V> = Expected(error, null)
    }
}

class None private constructor() {
    companion object { @JvmStatic val instance = None() }
}

/** Base of the style values (expressions) handed to the map. */
open class Value
