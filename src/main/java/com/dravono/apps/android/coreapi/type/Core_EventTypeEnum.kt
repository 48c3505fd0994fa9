/*
 * How an event is held, as carried by EventBasicInfo.type.
 */
package com.dravono.apps.android.coreapi.type

enum class Core_EventTypeEnum { PHYSICAL, VIRTUAL, HYBRID, UNKNOWN__ }
