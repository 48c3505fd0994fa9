/*
 * A partial profile update: fields left Absent are omitted, Present(null) sends an explicit null,
 * and Present(value) sets the field. For example, Core_UserInput(biography =
 * Optional.Present("Hi")) touches only the biography.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo3.api.Optional

data class Core_UserInput(
    val language: Optional<Core_LanguageEnum?> = Optional.Absent,
    val biography: Optional<String?> = Optional.Absent,
    val cellPhone: Optional<String?> = Optional.Absent,
    val workPhone: Optional<String?> = Optional.Absent,
    val websiteUrl: Optional<String?> = Optional.Absent,
    val email: Optional<String?> = Optional.Absent,
    val address: Optional<Core_AddressInput?> = Optional.Absent,
    val customFields: Optional<List<Core_CustomFieldInput>?> = Optional.Absent,
)
