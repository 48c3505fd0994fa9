/*
 * Lets the user edit the profile's phone numbers, email, website and address, read once from
 * EditCommunicator.profile. In onViewCreated, bindContact fills the inputs and then every EditText
 * in the view gets a 1000 ms debounced watcher that calls saveContact. saveContact rebuilds all
 * contact fields from the current inputs and writes a copied profile back, but only when both
 * phone inputs accept their numbers. Unlike the biography page, this page does not subscribe to
 * profile updates, so later changes from elsewhere are not shown.
 */
package com.dravono.apps.feature.people.edit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.dravono.apps.core.common.normalized
import com.dravono.apps.core.ui.base.CoreFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.utils.ViewUtils
import com.dravono.apps.core.ui.utils.onTextChangedDebounced
import com.dravono.apps.core.ui.utils.tint
import com.dravono.apps.feature.people.databinding.FragmentEditContactBinding
import com.dravono.apps.feature.people.edit.EditCommunicator
import contact.ContactAddress
import theme.Coloring
import javax.inject.Inject

/**
 * Profile edition page for the contact info: mobile and phone numbers,
 * email, website and address.
 */
internal class EditContactFragment :
    CoreFragment(),
    EditFragment {

    /**
     * The profile is read here once by bindContact, and each save reads it again.
     */
    @Inject lateinit var communicator: EditCommunicator

    /**
     * Receives page navigation clicks; while it is null the buttons do nothing.
     */
    override var callbacks: EditFragmentCallbacks? = null

    private var binding: FragmentEditContactBinding by fragmentViewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEditContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val prevPage = requireArguments().getString("prev_page")
        binding.navPrev.buttonText.value = prevPage
        binding.navPrev.isVisible = prevPage != null
        binding.navPrev.setOnClickListener { callbacks?.onPrevPage() }

        val nextPage = requireArguments().getString("next_page")
        binding.navNext.buttonText.value = nextPage
        binding.navNext.isVisible = nextPage != null
        binding.navNext.setOnClickListener { callbacks?.onNextPage() }

        // The inputs are filled before the watchers are attached, so this initial fill does not
        // schedule saves; every EditText found under the root, at any depth, gets the same save
        // action.
        bindContact()
        // Attach a debounced text-watcher to every EditText on this page.
        (view as? ViewGroup)?.let { group ->
            for (child in ViewUtils.allChildViews(group)) {
                (child as? EditText)?.onTextChangedDebounced(1000L) { saveContact() }
            }
        }
    }

    private fun bindContact() {
        val profile = communicator.profile
        binding.mobileInput.setFullNumber(profile.cellPhone)
        binding.phoneInput.setFullNumber(profile.workPhone)
        binding.emailInput.setText(profile.email)
        binding.websiteInput.setText(profile.websiteUrl)
        // With no address on the profile, the five address inputs keep their layout text.
        profile.addressInfo?.let { address ->
            binding.streetInput.setText(address.street)
            binding.cityInput.setText(address.city)
            binding.stateInput.setText(address.region)
            binding.zipInput.setText(address.postalCode)
            binding.countryInput.setText(address.country)
        }
    }

    /**
     * If either number input is not acceptable, the whole save is skipped, including the email,
     * website and address changes.
     */
    private fun isValid(): Boolean =
        binding.mobileInput.isNumberAcceptable() && binding.phoneInput.isNumberAcceptable()

    /**
     * Each save writes all contact fields from the inputs, whichever input triggered it.
     */
    private fun saveContact() {
        if (!isValid()) return
        val profile = communicator.profile
        val mobile = binding.mobileInput.getFullNumberWithPlus().normalized()
        val phone = binding.phoneInput.getFullNumberWithPlus().normalized()
        val email = binding.emailInput.text.normalized()?.toString()
        val website = binding.websiteInput.text.normalized()?.toString()
        val address = ContactAddress(
            street = binding.streetInput.text.normalized()?.toString(),
            city = binding.cityInput.text.normalized()?.toString(),
            region = binding.stateInput.text.normalized()?.toString(),
            postalCode = binding.zipInput.text.normalized()?.toString(),
            country = binding.countryInput.text.normalized()?.toString(),
        )

        // The copy keeps every field not listed here, such as the biography, from the current
        // profile.
        val nextProfile = profile.copy(
            email = email,
            cellPhone = mobile,
            workPhone = phone,
            websiteUrl = website,
            addressInfo = address.orNullIfEmpty(),
        )
        communicator.updateProfile(nextProfile)
    }

    override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)
        binding.mobileInput.applyColoring(coloring)
        binding.navPrev.activeColor.value = coloring.primaryColor
        binding.navNext.activeColor.value = coloring.primaryColor
        // Apply the coloring to every EditText on this page.
        (view as? ViewGroup)?.let { group ->
            for (child in ViewUtils.allChildViews(group)) {
                (child as? EditText)?.tint(coloring)
            }
        }
        // Both number inputs get the page coloring, in addition to the EditText tinting above.
        listOf(binding.mobileInput, binding.phoneInput).forEach { it.applyColoring(coloring) }
    }

    companion object {
        /**
         * Both labels pass through normalized; a null label hides its navigation button.
         */
        fun newInstance(prevPage: String?, nextPage: String?): EditContactFragment =
            EditContactFragment().apply {
                arguments = bundleOf(
                    "prev_page" to prevPage.normalized(),
                    "next_page" to nextPage.normalized(),
                )
            }
    }
}
