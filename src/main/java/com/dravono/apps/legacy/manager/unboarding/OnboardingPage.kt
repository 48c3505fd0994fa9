package com.dravono.apps.legacy.manager.unboarding

import android.view.View

/** What one onboarding page shows: its title, its steps and, when it can be skipped, the skip action. */
class OnboardingPage(
    val title: CharSequence?,
    val items: List<*>,
    val skipListener: View.OnClickListener? = null
)
