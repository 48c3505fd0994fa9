package items

import android.widget.FrameLayout
import com.dravono.apps.legacy.phone.SignupOnboardingActivity

/** One step of an onboarding page, shown as a row of the page's list. */
abstract class OnboardingItem(val activity: SignupOnboardingActivity) : FrameLayout(activity) {
    /** Puts the step back as it was first shown. */
    abstract fun reset()
}
