/*
 * Shows the password page as a fragment inside a bare FrameLayout, and the page's view reports
 * back through the Callbacks this activity implements. Tokens arrive as Intent extras set by
 * intent(), and every link opens in WebViewActivity with a title string.
 */
package com.dravono.apps.legacy.phone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.legacy.manager.unboarding.OnboardingManager
import com.dravono.apps.legacy.unboarding.OnboardingPageFragment
import com.dravono.apps.legacy.views.PasswordOnboardingView

/**
 * Hosts the onboarding pages of a user who has just signed up. Accepting the password page starts the session with
 * the tokens the sign-up gave and closes the onboarding; the terms and privacy links open the app configuration's pages.
 */
class SignupOnboardingActivity : AppCompatActivity(), PasswordOnboardingView.Callbacks {

    /**
     * The graph is read on each use, and the cast fails unless the application is a
     * LeapApplication.
     */
    private val graph get() = (application as LeapApplication).graph

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container gets a known id so that the fragment transaction below can target it.
        setContentView(FrameLayout(this).apply { id = android.R.id.list })
        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores it, and adding it again would stack a second page.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.list, OnboardingPageFragment.newInstance(OnboardingManager.PAGE_PASSWORD))
                .commit()
        }
    }

    override fun onAcceptClicked(shouldDisplayTermsAgreement: Boolean) {
        // Tokens are saved only when the access token extra is present. The refresh token is
        // passed as read, so it may be null, and the screen finishes either way.
        intent.getStringExtra(EXTRA_ACCESS_TOKEN)?.let { graph.authRepository.saveTokens(it, intent.getStringExtra(EXTRA_REFRESH_TOKEN)) }
        finish()
    }

    /**
     * The configured URL takes priority, and the bundled string is used when that lookup gives
     * null.
     */
    override fun onPrivacyPolicyClicked() =
        openLink(graph.preferencesManager.appConfig?.privacyPolicyUrl ?: getString(R.string.url_privacy_policy), R.string.privacy_policy_title)

    override fun onTermsOfUseClicked() =
        openLink(graph.preferencesManager.appConfig?.termsOfUseUrl ?: getString(R.string.url_terms_of_use), R.string.settings_terms_and_conditions)

    private fun openLink(url: String, @StringRes title: Int) = startActivity(WebViewActivity.newIntent(this, url, getString(title)))

    companion object {
        const val EXTRA_REFRESH_TOKEN = "refresh_token"
        const val EXTRA_ACCESS_TOKEN = "access_token"
        const val EXTRA_IS_SIGN_UP = "is_sign_up"

        fun intent(context: Context, refreshToken: String, accessToken: String, isSignUp: Boolean): Intent =
            Intent(context, SignupOnboardingActivity::class.java)
                .putExtra(EXTRA_REFRESH_TOKEN, refreshToken)
                .putExtra(EXTRA_ACCESS_TOKEN, accessToken)
                .putExtra(EXTRA_IS_SIGN_UP, isSignUp)
    }
}
