package com.dravono.apps.core.graphql

import com.apollographql.apollo3.api.Optional

/** A null value is left out of the request rather than sent as null. */
fun <T : Any> T?.optionalize(): Optional<T> = Optional.presentIfNotNull(this)
