package com.dravono.apps.core.common

/** Text as read from the user or the backend, without surrounding white space. */
object TextNormalizer {
    @JvmStatic
    fun normalize(text: String): String = text.trim()

    /** Blank or missing text becomes null. */
    @JvmName("normalizeOrNull")
    fun normalize(text: String?): String? = text?.trim()?.ifEmpty { null }

    fun <T> nullIfEmpty(list: List<T>): List<T>? = list.ifEmpty { null }
}

fun String.nullIfEmpty(): String? = ifEmpty { null }
