package com.dravono.apps.core.data.model

/** What the scanner reads: a person's badge or a business card. */
enum class ScanMode { BADGE, BUSINESS_CARD }
