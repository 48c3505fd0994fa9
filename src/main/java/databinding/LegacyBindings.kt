package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dravono.apps.android.leap.R
import com.dravono.apps.legacy.views.ClickButtonView
import com.dravono.apps.legacy.views.InputRoundedCornerView
import com.google.android.material.appbar.CollapsingToolbarLayout

// View bindings of the legacy onboarding layouts, written by hand in the form the build would generate.

class OnboardingAbstractFragmentLayoutBinding(private val rootView: View) : ViewBinding {
    val collapsingToolbar: CollapsingToolbarLayout = rootView.requireViewById(R.id.collapsingToolbar)
    val toolbar: Toolbar = rootView.requireViewById(R.id.toolbar)
    val recyclerView: RecyclerView = rootView.requireViewById(R.id.recyclerView)
    val skipButton: TextView = rootView.requireViewById(R.id.skipButton)
    val onboardingBottomButton: ClickButtonView = rootView.requireViewById(R.id.onboardingBottomButton)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            OnboardingAbstractFragmentLayoutBinding(
                inflateRoot(inflater, R.layout.onboarding_abstract_fragment_layout, parent, attachToParent)
            )
    }
}

class InputRoundedCornerBinding(private val rootView: View) : ViewBinding {
    val inputRounded: AutoCompleteTextView = rootView.requireViewById(R.id.inputRounded)
    val inputHintLabel: TextView = rootView.requireViewById(R.id.inputHintLabel)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            InputRoundedCornerBinding(inflateRoot(inflater, R.layout.input_rounded_corner, parent, attachToParent))
    }
}

class PasswordOnboardingBinding(private val rootView: View) : ViewBinding {
    val showIconButton: Button = rootView.requireViewById(R.id.showIconButton)
    val acceptButton: Button = rootView.requireViewById(R.id.acceptButton)
    val passwordInput: InputRoundedCornerView = rootView.requireViewById(R.id.passwordInput)
    val agreeBox: CheckBox = rootView.requireViewById(R.id.agreeBox)
    val privacyBox: CheckBox = rootView.requireViewById(R.id.privacyBox)
    val termsOfUseView: View = rootView.requireViewById(R.id.termsOfUseView)
    val privacyPolicyView: View = rootView.requireViewById(R.id.privacyPolicyView)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PasswordOnboardingBinding(inflateRoot(inflater, R.layout.password_onboarding, parent, attachToParent))
    }
}
