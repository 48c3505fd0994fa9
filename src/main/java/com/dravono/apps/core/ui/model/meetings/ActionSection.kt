package com.dravono.apps.core.ui.model.meetings

/** Which accept/decline state a meeting card offers: buttons, progress, or none. */
enum class ActionSection { Primary, Secondary, Tertiary }
