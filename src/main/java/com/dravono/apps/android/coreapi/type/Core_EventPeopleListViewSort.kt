/*
 * Sort keys for event people lists; declaration order sets the ordinals.
 */
package com.dravono.apps.android.coreapi.type

enum class Core_EventPeopleListViewSort { DEFAULT, NAME, CREATED_AT, TYPE, RECOMMENDATION, UNKNOWN__ }
