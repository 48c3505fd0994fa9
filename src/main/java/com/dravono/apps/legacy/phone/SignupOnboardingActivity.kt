package com.dravono.apps.legacy.phone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dravono.apps.legacy.manager.unboarding.OnboardingManager
import com.dravono.apps.legacy.unboarding.OnboardingPageFragment

/** Hosts the onboarding pages of a user who has just signed up. */
class SignupOnboardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = android.R.id.list })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.list, OnboardingPageFragment.newInstance(OnboardingManager.PAGE_PASSWORD))
                .commit()
        }
    }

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
