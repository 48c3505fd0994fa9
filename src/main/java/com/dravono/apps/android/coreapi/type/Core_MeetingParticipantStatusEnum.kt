package com.dravono.apps.android.coreapi.type

enum class Core_MeetingParticipantStatusEnum { CONFIRMED, DECLINED, NO_SHOW, PENDING, UNKNOWN__ }
