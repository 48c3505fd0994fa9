package com.dravono.apps.android.coreapi.type

enum class Core_MeetingStatus { CANCELED, DECLINED, CONFIRMED, EXPIRED, NO_SHOW, PAST, PENDING, RESCHEDULED, UNKNOWN__ }
