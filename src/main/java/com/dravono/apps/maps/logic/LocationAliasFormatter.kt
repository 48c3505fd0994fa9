/*
 * Joins location aliases with a bullet separator, returning null for null or empty arrays.
 */
package com.dravono.apps.maps.logic

import javax.inject.Inject

class LocationAliasFormatter @Inject constructor() {

    fun format(aliases: Array<String>?): String? = aliases
        ?.takeIf { it.isNotEmpty() }
        ?.joinToString(" \u2022 ")
}
