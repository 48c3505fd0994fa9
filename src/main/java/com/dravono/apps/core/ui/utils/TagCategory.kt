package com.dravono.apps.core.ui.utils

/** Which kind of tags a tags editor offers. */
enum class TagCategory { USER_TAGS }
