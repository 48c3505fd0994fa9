/*
 * Groups for sorting a community's events as past, suggested, ongoing or upcoming.
 */
package com.dravono.apps.feature.community.model

enum class EventGroupType { PAST, SUGGESTED, ONGOING, UPCOMING }
