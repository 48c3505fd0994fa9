/*
 * Drives the password onboarding screen and its custom views under Robolectric. Whole-activity
 * tests build SignupOnboardingActivity and drain the main looper, then click views by id and read
 * titles, started intents and the session manager. View tests build PasswordOnboardingView,
 * InputRoundedCornerView and ClickButtonView directly, using a launched activity as their context.
 * The rule checked from several sides is when accept is enabled: typed text is needed, plus both
 * check boxes while terms are shown.
 */
package com.dravono.apps.legacy

import android.graphics.Color
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.android.leap.R
import com.dravono.apps.legacy.phone.SignupOnboardingActivity
import com.dravono.apps.legacy.views.ClickButtonView
import com.dravono.apps.legacy.views.InputRoundedCornerView
import com.dravono.apps.legacy.views.PasswordOnboardingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * Builds the activity without intent extras. Setup runs create, start and resume, and the idle
     * afterwards runs whatever the activity posted during those steps.
     */
    private fun launch(): SignupOnboardingActivity {
        val activity = Robolectric.buildActivity(SignupOnboardingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun signupOnboardingShowsThePasswordPage() {
        val activity = launch()
        assertEquals("Password", activity.requireViewById<Toolbar>(R.id.toolbar).title)
        assertNotNull(activity.requireViewById<View>(R.id.passwordInput))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.skipButton).visibility)
    }

    @Test
    fun showTogglesThePasswordTheLinksOpenTheirPagesAndAcceptStartsTheSession() {
        val graph = ApplicationProvider.getApplicationContext<LeapApplication>().graph
        // Polls every 10 ms, with no upper bound, until the graph's preferences hold an app
        // config, so the screen below is only built after that config exists.
        while (graph.preferencesManager.appConfig == null) Thread.sleep(10)
        // The intent carries a refresh token, an access token and a true flag. Accepting must
        // store both tokens in the session manager under the matching names.
        val activity = Robolectric.buildActivity(
            SignupOnboardingActivity::class.java, SignupOnboardingActivity.intent(graph.application, "refresh-1", "access-1", true)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<Button>(R.id.showIconButton).performClick()
        assertEquals("Hide", activity.requireViewById<Button>(R.id.showIconButton).text)
        activity.requireViewById<View>(R.id.termsOfUseView).performClick()
        // Each link click starts one activity whose "url" extra names its page.
        // nextStartedActivity consumes that activity, so the second assertion sees only the
        // privacy click.
        assertEquals("https://leap.test/terms", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
        activity.requireViewById<View>(R.id.privacyPolicyView).performClick()
        assertEquals("https://leap.test/privacy", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
        activity.requireViewById<AutoCompleteTextView>(R.id.inputRounded).setText("secret")
        activity.requireViewById<CheckBox>(R.id.agreeBox).isChecked = true
        activity.requireViewById<CheckBox>(R.id.privacyBox).isChecked = true
        // Text and both boxes are set, so accept is enabled. The click hands the intent's tokens
        // to the session manager and finishes the activity.
        activity.requireViewById<Button>(R.id.acceptButton).performClick()
        assertEquals("access-1" to "refresh-1", graph.sessionManager.accessToken to graph.sessionManager.refreshToken)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun acceptIsEnabledOnlyByTextAndBothBoxes() {
        val view = PasswordOnboardingView(launch())
        view.setTermsAndConditionsVisibilityStatus(true)
        val accept = view.requireViewById<Button>(R.id.acceptButton)
        val input = view.requireViewById<AutoCompleteTextView>(R.id.inputRounded)
        val agree = view.requireViewById<CheckBox>(R.id.agreeBox)
        val privacy = view.requireViewById<CheckBox>(R.id.privacyBox)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, input.inputType)
        input.setText("secret")
        agree.isChecked = true
        // Text plus only the agree box is not enough while terms are visible.
        assertFalse(accept.isEnabled)
        privacy.isChecked = true
        assertTrue(accept.isEnabled)
        // Clearing the text disables accept again, even though both boxes are still checked.
        input.setText("")
        assertFalse(accept.isEnabled)

        var accepted: Boolean? = null
        view.setCallbacks(object : PasswordOnboardingView.Callbacks {
            override fun onAcceptClicked(shouldDisplayTermsAgreement: Boolean) { accepted = shouldDisplayTermsAgreement }
            override fun onPrivacyPolicyClicked() {}
            override fun onTermsOfUseClicked() {}
        })
        // Both boxes are still checked, so a single character re-enables accept. The callback then
        // receives the terms visibility set above, which is true.
        input.setText("x")
        accept.performClick()
        assertEquals(true, accepted)
    }

    @Test
    fun withoutTermsTextAloneEnablesAcceptAndShowToggles() {
        val view = PasswordOnboardingView(launch())
        view.setTermsAndConditionsVisibilityStatus(false)
        // The idle lets any work posted by the visibility change run before the box is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, view.requireViewById<View>(R.id.agreeBox).visibility)
        view.requireViewById<AutoCompleteTextView>(R.id.inputRounded).setText("a")
        assertTrue(view.requireViewById<Button>(R.id.acceptButton).isEnabled)
        // Calling the toggle directly changes the show button's label in the same way a click on
        // it does.
        view.togglePasswordVisibility()
        assertEquals("Hide", view.requireViewById<Button>(R.id.showIconButton).text)
    }

    @Test
    fun roundedInputShowsItsHintAsLabelWhileFilled() {
        val input = InputRoundedCornerView(launch(), null)
        input.setHint(R.string.password_hint)
        val label = input.requireViewById<TextView>(R.id.inputHintLabel)
        // The hint label shows while the trimmed text is non-empty. text reports the trimmed value
        // "ab", while textLength counts all 5 characters that were set.
        input.setText("  ab ")
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("ab", input.text)
        assertEquals(5, input.textLength)
        // Whitespace alone trims to empty, so the label hides again.
        input.setText("   ")
        assertEquals(View.GONE, label.visibility)
    }

    @Test
    fun clickButtonTakesSolidColourLabelAndListener() {
        val button = ClickButtonView(launch(), null)
        var clicked = false
        button.setSolidColor(Color.RED)
        button.setLabelText("Next")
        button.setContainerListener { clicked = true }
        val label = button.requireViewById<TextView>(R.id.label)
        assertEquals("Next", label.text)
        assertEquals(Color.WHITE, label.currentTextColor)
        // The listener sits on the inner container, so the click goes to that child view rather
        // than to the button view itself.
        button.requireViewById<View>(R.id.container).performClick()
        assertTrue(clicked)
    }
}
