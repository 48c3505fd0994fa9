package com.dravono.apps.core.common

/** Text as read from the user or the backend, without surrounding white space. */
object TextNormalizer {
    @JvmStatic
    fun normalize(text: String): String = text.trim()
}

fun String.nullIfEmpty(): String? = ifEmpty { null }
