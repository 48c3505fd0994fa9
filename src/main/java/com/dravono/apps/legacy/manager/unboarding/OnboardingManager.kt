/*
 * Maps a page number to the OnboardingPage it shows. PAGE_PASSWORD is the only accepted number,
 * and any other number throws IllegalArgumentException.
 */
package com.dravono.apps.legacy.manager.unboarding

import com.dravono.apps.android.leap.R
import com.dravono.apps.legacy.phone.SignupOnboardingActivity
import com.dravono.apps.legacy.views.PasswordOnboardingView

/** Builds the signup onboarding pages: the password step comes first. */
class OnboardingManager(private val activity: SignupOnboardingActivity, private val pageNumber: Int) {

    /**
     * This is a custom getter, so each read builds a new page with a new PasswordOnboardingView.
     */
    val page: OnboardingPage
        get() = when (pageNumber) {
            PAGE_PASSWORD -> OnboardingPage(
                activity.getString(R.string.password_hint),
                listOf(PasswordOnboardingView(activity).apply {
                    setTermsAndConditionsVisibilityStatus(true)
                    setShowIconListener { togglePasswordVisibility() }
                    // The activity receives the view's accept, privacy and terms callbacks.
                    setCallbacks(activity)
                })
            )
            else -> throw IllegalArgumentException("No onboarding page $pageNumber")
        }

    companion object {
        const val PAGE_PASSWORD = 0
        const val PAGE_COUNT = 1
    }
}
