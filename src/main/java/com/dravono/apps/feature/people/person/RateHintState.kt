/*
 * The three rating hint states held by the loaded view state.
 */
package com.dravono.apps.feature.people.person

enum class RateHintState { HIDDEN, RATED, NOT_RATED }
