package com.dravono.apps.core.common

import android.os.Bundle

/** The int stored under [key], 0 when there is none. */
fun getInt(bundle: Bundle, key: String): Int = bundle.getInt(key)
