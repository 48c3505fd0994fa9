/*
 * Kinds of event views, as carried by EventViewFragment.type.
 */
package com.dravono.apps.android.coreapi.type

enum class Core_EventViewTypeEnum { PEOPLE, EXHIBITORS, PRODUCTS, PLANNING, MAP, MY_VISITS, UNKNOWN__ }
