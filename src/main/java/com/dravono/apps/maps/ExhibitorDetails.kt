/*
 * Holds an exhibitor's identity and display fields. Only levelText and name are non-null.
 */
package com.dravono.apps.maps

data class ExhibitorDetails(
    val baseInfo: ExhibitorBaseInfo,
    val bannerImageUrl: String?,
    val booth: String?,
    val levelText: String,
    val name: String,
    val type: String?,
    val imageUrl: String?
)
