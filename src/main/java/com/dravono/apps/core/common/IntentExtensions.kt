package com.dravono.apps.core.common

import android.content.Intent

/** The extra under [key]; a screen opened without it cannot run. */
@Suppress("DEPRECATION")
fun Intent.requireExtra(key: String): Any = requireNotNull(extras?.get(key)) { "Missing extra $key" }
