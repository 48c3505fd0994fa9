/*
 * Lets the user edit the profile's biography and the custom fields that belong to no section, for
 * a profile held by the EditCommunicator. Incoming profiles arrive through
 * communicator.profileUpdates and go to updateProfile, which refreshes the EditText and the
 * adapter. Typed text goes out through a 500 ms debounce into updateAboutMe, which writes a copied
 * profile back to the communicator. Adapter edits go straight to updateCustomField. Image fields
 * first wait in pendingField until ImageSelector reports a URI to onImageReady or a failure to
 * onImageSelectError, and the deprecated permission and activity-result overrides must keep
 * forwarding to imageSelector for that to happen.
 */
package com.dravono.apps.feature.people.edit.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravono.apps.core.common.AppLogger
import com.dravono.apps.core.common.normalized
import com.dravono.apps.core.ui.adapter.customField.edit.CustomFieldLengthFilter
import com.dravono.apps.core.ui.adapter.customField.edit.EditCustomFieldRecyclerAdapter
import com.dravono.apps.core.ui.base.CoreFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.utils.ImageSelector
import com.dravono.apps.core.ui.utils.onTextChangedDebounced
import com.dravono.apps.core.ui.utils.tint
import androidx.core.widget.doAfterTextChanged
import com.dravono.apps.core.ui.utils.getColorCompat
import com.dravono.apps.core.ui.utils.showToast
import com.dravono.apps.core.ui.utils.toHtmlCompat
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.people.PeopleResourceIds
import com.dravono.apps.feature.people.databinding.FragmentEditBioBinding
import com.dravono.apps.feature.people.edit.EditCommunicator
import editprofile.EditableProfile
import resources.AppColors
import resources.AppStrings
import exception.ExceptionHandler
import app.customfield.CustomField
import app.customfield.ImageCustomField
import io.reactivex.rxjava3.kotlin.subscribeBy
import theme.Coloring
import javax.inject.Inject

/**
 * Profile edition page for the about-me free-text (500 characters max) and
 * the custom fields, edited via [EditCustomFieldRecyclerAdapter].
 *
 * Image-typed custom fields go through [ImageSelector]; the resulting URI is
 * stored in the field as `imageUri`.
 */
internal class EditBioFragment :
    CoreFragment(),
    EditFragment,
    EditCustomFieldRecyclerAdapter.Callbacks,
    ImageSelector.Callbacks {

    /**
     * Holds the profile being edited: it is read through profile, written through updateProfile
     * and updateCustomField, and observed through profileUpdates.
     */
    @Inject lateinit var communicator: EditCommunicator
    @Inject lateinit var imageSelector: ImageSelector
    @Inject lateinit var exceptionHandler: ExceptionHandler

    /**
     * Receives page navigation clicks; while it is null the next and previous buttons do nothing.
     */
    override var callbacks: EditFragmentCallbacks? = null

    private var binding: FragmentEditBioBinding by fragmentViewBinding()

    /**
     * Built when the fragment is constructed rather than with the view, so the same adapter
     * instance is attached again each time onViewCreated runs.
     */
    private val customFieldAdapter = EditCustomFieldRecyclerAdapter(this)

    /** Image field waiting for a picture from [ImageSelector]. */
    private var pendingField: ImageCustomField? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEditBioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens before any take or select request can be made, so results from the
        // selector reach onImageReady and onImageSelectError.
        imageSelector.register(this)

        // The label comes from newInstance; a missing label hides its button, so the first and
        // last pages show only one of the two.
        val nextPage = requireArguments().getString("next_page")
        binding.nextPageButton.buttonText.value = nextPage
        binding.nextPageButton.isVisible = nextPage != null
        binding.nextPageButton.setOnClickListener { callbacks?.onNextPage() }

        val prevPage = requireArguments().getString("prev_page")
        binding.prevPageButton.buttonText.value = prevPage
        binding.prevPageButton.isVisible = prevPage != null
        binding.prevPageButton.setOnClickListener { callbacks?.onPrevPage() }

        // Installs the 500-character filter and fills the counter once before any text watcher or
        // profile subscription is attached.
        setupLengthFilter()
        // The counter refreshes on every change, while saving below waits for the debounce.
        binding.aboutMeEditText.doAfterTextChanged {
            updateCharCount()
        }
        // Every profile emission runs updateProfile; the subscription is handed to addDisposable
        // so it can be released with the fragment.
        addDisposable(communicator.profileUpdates.subscribeBy(onNext = ::updateProfile))

        // Debounce typed text 500ms then persist it into the communicator.
        binding.aboutMeEditText.onTextChangedDebounced(500L) {
            // The text is read when the debounce fires, so only the latest value after 500 ms
            // without typing is saved.
            updateAboutMe(binding.aboutMeEditText.text.toString())
        }

        binding.customFieldsList.adapter = customFieldAdapter
        binding.customFieldsList.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Calling setText fires both text watchers. The counter updates, and the debounced save
     * reaches updateAboutMe, which returns early because the stored value already matches.
     */
    private fun updateProfile(profile: EditableProfile) {
        // Only update the EditText if the model differs from what is shown once normalized.
        if (profile.biography != binding.aboutMeEditText.text.toString().normalized()) {
            binding.aboutMeEditText.setText(profile.biography)
        }
        // Custom fields that belong to no section.
        val eventFields = profile.customFieldMap?.fieldMap?.get(null).orEmpty()
        // A missing map or a missing null-key entry gives an empty list, which clears the adapter
        // and hides the section below.
        customFieldAdapter.setItems(eventFields)
        // The event name is wrapped in bold tags, placed into the resource string and then parsed
        // as HTML.
        val eventName = profile.customFieldMap?.eventInfo?.name
        binding.eventContextText.text =
            getString(PeopleResourceIds.profile_event_context, """<b>$eventName</b>""").toHtmlCompat()
        val eventVisible = eventFields.isNotEmpty()
        // Hide the header + list when there are no event fields to edit.
        listOf(binding.sectionTitle, binding.eventContextText, binding.customFieldsList)
            .forEach { it.isVisible = eventVisible }
    }

    private fun updateAboutMe(value: String) {
        val current = communicator.profile.biography
        // Compares the typed text, normalized as it is stored, with the stored value and skips the
        // update when they are equal.
        if (current == value.normalized()) return

        // Only the biography changes; every other field is taken from communicator.profile as it
        // is at this moment.
        val nextProfile = communicator.profile.copy(biography = value.normalized())
        communicator.updateProfile(nextProfile)
    }

    private fun setupLengthFilter() {
        val appContext = requireContext()
        // This colour is handed to the filter as its normal colour for the label views.
        val color = appContext.getColorCompat(AppColors.text_normal)
        binding.aboutMeEditText.filters = arrayOf(
            CustomFieldLengthFilter(
                limit = 500,
                colorNormal = color,
                editTextView = binding.aboutMeEditText,
                labelViews = arrayOf(binding.inputLabel, binding.aboutMeLimitLabel),
            ),
        )
        // This fills the counter once, because the doAfterTextChanged watcher is attached only
        // after this call.
        updateCharCount()
    }

    /**
     * The limit shown here is the same 500 as the filter's; with 42 characters typed, the format
     * arguments are "42" and "500".
     */
    private fun updateCharCount() {
        binding.aboutMeLimitLabel.text = requireContext().getString(
            AppStrings.profile_edit_about_me_limit,
            binding.aboutMeEditText.text.length.toString(),
            500.toString(),
        )
    }

    override fun onTakePicture(field: ImageCustomField) {
        // The field is stored first so onImageReady knows which one to update; a second request
        // before a result replaces the earlier field.
        pendingField = field
        imageSelector.takePicture(this)
    }

    override fun onSelectPicture(field: ImageCustomField) {
        pendingField = field
        imageSelector.selectPicture(this)
    }

    override fun onOpenUrl(url: String) {
        // Nothing opens when the fragment is not attached to a context.
        val ctx = context ?: return
        startActivity(WebViewActivity.newIntent(ctx, url, null))
    }

    override fun onCustomFieldEdited(field: CustomField) {
        // Adapter edits are forwarded at once, without the debounce used for the biography.
        communicator.updateCustomField(field)
    }

    override fun onImageReady(uri: Uri) {
        // A result with no pending field is ignored; clearing the field first means a repeated
        // callback cannot apply the URI twice.
        val pending = pendingField ?: return
        pendingField = null
        // Persist the local URI in the field.
        val updated = pending.copy(
            imageUri = uri.toString(),
        )
        communicator.updateCustomField(updated)
    }

    override fun onImageSelectError(exception: Exception) {
        // Clearing the field keeps a later URI from being attached to a request that failed.
        pendingField = null
        val message = exceptionHandler.getErrorMessage(exception)
        // The toast appears only while a context exists; the error is logged either way.
        context?.let { it.showToast(message) }
        AppLogger.error("Error selecting the photo: $message")
    }

    override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)
        listOf(binding.nextPageButton, binding.prevPageButton).forEach { b ->
            b.activeColor.value = coloring.primaryColor
        }
        binding.aboutMeEditText.tint(coloring)
        // The adapter keeps this coloring for the items it binds.
        customFieldAdapter.coloring = coloring
    }

    @Deprecated("This method has been deprecated in favor of using the Activity Result API")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets the selector continue a request that was waiting on permissions.
        imageSelector.onPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @Deprecated("This method has been deprecated in favor of using the Activity Result API")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding delivers picture results, which end in onImageReady or onImageSelectError.
        imageSelector.onActivityResult(this, requestCode, resultCode, data)
    }

    companion object {
        /**
         * Both labels pass through normalized before being stored; a null label stays null and
         * hides its button in onViewCreated.
         */
        fun newInstance(prevPage: String?, nextPage: String?): EditBioFragment =
            EditBioFragment().apply {
                arguments = bundleOf(
                    "prev_page" to prevPage.normalized(),
                    "next_page" to nextPage.normalized(),
                )
            }
    }
}
