/*
 * Builds the password step of signup onboarding: a password field with a show/hide toggle,
 * agreement and privacy checkboxes with terms and policy links, and an accept button. Construction
 * inflates the layout and wires all listeners, so binding is ready before any public method is
 * called. The accept button's enabled state is recomputed from three places: the text watcher and
 * the two checkbox listeners, which share one BooleanRef recording whether the field has text.
 * Clicks on accept and on the two links go to the Callbacks given to setCallbacks, and nothing is
 * sent while none is set.
 */
package com.dravono.apps.legacy.views

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import com.dravono.apps.legacy.phone.SignupOnboardingActivity
import resources.StringResources
import databinding.PasswordOnboardingBinding
import kotlin.jvm.internal.Ref
import items.OnboardingItem

class PasswordOnboardingView constructor(activity: SignupOnboardingActivity) : OnboardingItem(activity) {
    private var callbacks: Callbacks? = null
    private lateinit var binding: PasswordOnboardingBinding
    private var passwordVisible = false
    private var inputTransformation: TransformationMethod? = null
    /**
     * Read by PasswordTextWatcher; while this is true, text alone cannot enable the button unless
     * both boxes are checked.
     */
    private var termsVisible = true

    init {
        bindListeners()
    }

    public override fun reset() {

    }

    fun getInputValue() : String {
        return binding.passwordInput.text
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    fun setInputTransformation(method: TransformationMethod?) {
        inputTransformation = method
        binding.passwordInput.setTransformationMethod(inputTransformation)
    }

    fun setShowIconListener(listener: View.OnClickListener) {
        binding.showIconButton.setOnClickListener(listener)
    }

    fun setTermsAndConditionsVisibilityStatus(shouldDisplayTermsAgreement: Boolean) {
        termsVisible = shouldDisplayTermsAgreement
        // The flag is captured in the click lambda, so a later call replaces the listener and the
        // value later reported to onAcceptClicked.
        binding.acceptButton.setOnClickListener({ onAcceptClick(shouldDisplayTermsAgreement) })

        if (!shouldDisplayTermsAgreement) {
            // The hiding is posted to the UI thread, so this method can be called from another
            // thread; passing true leaves those views as they are.
            activity.runOnUiThread() {
                binding.apply {
                    agreeBox.visibility = GONE
                    privacyBox.visibility = GONE
                    termsOfUseView.visibility = GONE
                    privacyPolicyView.visibility = GONE
                }
            }
        }
    }

    fun togglePasswordVisibility() {
        passwordVisible = !passwordVisible
        // Visible means no transformation, so plain text shows and the button offers to hide it;
        // hidden restores the stored inputTransformation, which may itself be null.
        if (passwordVisible) {
            applyPasswordVisibility(StringResources.hidePassword, null)
        } else {
            applyPasswordVisibility(StringResources.showPassword, inputTransformation)
        }
    }

    private fun bindListeners() {
        binding = PasswordOnboardingBinding.inflate(LayoutInflater.from(context), this, true)


        binding.showIconButton.setText(StringResources.showPassword)
        binding.showIconButton.setVisibility(View.VISIBLE)

        binding.passwordInput.setHint(StringResources.passwordHint)
        binding.passwordInput.setInputType(
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

        // A mutable holder passed to the watcher and captured by both checkbox lambdas, so all
        // three read and write the same value.
        val editTextHasValue = Ref.BooleanRef()
        binding.passwordInput.addTextWatcher(PasswordTextWatcher(editTextHasValue, this))

        binding.agreeBox.setOnCheckedChangeListener { button, isChecked ->
            onAgreeBoxChanged(editTextHasValue, button, isChecked)
        }

        binding.privacyBox.setOnCheckedChangeListener { button, isChecked ->
            onPrivacyBoxChanged(editTextHasValue, button, isChecked)
        }

        binding.termsOfUseView.setOnClickListener { onTermsOfUseClick(it) }

        binding.privacyPolicyView.setOnClickListener { onPrivacyPolicyClick(it) }
    }

    private fun onAgreeBoxChanged(editTextHasValue: Ref.BooleanRef, buttonView: CompoundButton, isChecked: Boolean) {
        val privacyChecked = binding.privacyBox.isChecked()
        // Enabled only when the field has text and both boxes are checked; termsVisible is not
        // consulted here.
        binding.acceptButton.isEnabled = editTextHasValue.element && isChecked && privacyChecked
    }

    class PasswordTextWatcher constructor(private val editTextHasValue: Ref.BooleanRef, val view: PasswordOnboardingView) : TextWatcher {
        public override fun afterTextChanged(s: Editable?) {
            // Any character counts as a value here, a lone space included, even though
            // getInputValue returns the trimmed text.
            editTextHasValue.element = s != null && s.length > 0
            val acceptButton = view.binding.acceptButton
            // With text "abc", both boxes checked enables the button. One unchecked box while
            // terms are visible disables it. With terms hidden, the unchecked boxes are ignored
            // and any text enables it.
            if (view.binding.privacyBox.isChecked() && view.binding.agreeBox.isChecked()) {
                acceptButton.isEnabled = editTextHasValue.element
            } else if (view.termsVisible) {
                acceptButton.isEnabled = false
            } else {
                acceptButton.isEnabled = editTextHasValue.element
            }

        }

        public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private fun onPrivacyBoxChanged(editTextHasValue: Ref.BooleanRef, buttonView: CompoundButton, isChecked: Boolean) {
        val agreementChecked = binding.agreeBox.isChecked()
        binding.acceptButton.isEnabled = (editTextHasValue.element && isChecked && agreementChecked)
    }
    private fun onTermsOfUseClick(view: View) {
        callbacks?.onTermsOfUseClicked()
    }

    private fun onPrivacyPolicyClick(view: View) {
        callbacks?.onPrivacyPolicyClicked()
    }

    private fun applyPasswordVisibility(labelResource: Int, transformationMethod: TransformationMethod?) {
        binding.showIconButton.setText(labelResource)
        binding.passwordInput.setTransformationMethod(transformationMethod)
        // Moves the caret to the end of the current text after the display changes.
        binding.passwordInput.setSelection(binding.passwordInput.textLength)
    }

    private fun onAcceptClick(shouldDisplayTermsAgreement: Boolean) {
        callbacks?.onAcceptClicked(shouldDisplayTermsAgreement)
    }

    interface Callbacks {
        fun onAcceptClicked(shouldDisplayTermsAgreement: Boolean)

        fun onPrivacyPolicyClicked()

        fun onTermsOfUseClicked()
    }
}
