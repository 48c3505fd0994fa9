/*
 * Product query filter; the default sends no search field at all.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo3.api.Optional

data class Core_EventProductsQueryFilterInput(val search: Optional<String?> = Optional.Absent)
