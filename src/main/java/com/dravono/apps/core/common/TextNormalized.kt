package com.dravono.apps.core.common

/** The text without surrounding blanks, or null when nothing else is left. */
fun String?.normalized(): String? = this?.trim()?.ifEmpty { null }

fun CharSequence?.normalized(): CharSequence? = this?.trim()?.ifEmpty { null }
