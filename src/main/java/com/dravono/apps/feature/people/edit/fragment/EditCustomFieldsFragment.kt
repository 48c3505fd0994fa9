/*
 * Lets the user edit the custom fields of one FieldsSection, reading the section and optional
 * previous/next page titles from its arguments. Each profile emitted by
 * communicator.profileUpdates refills the list with that section's fields and an event-context
 * banner, and every edit from the adapter goes back through communicator.updateCustomField. Image
 * fields take a round trip: the chosen field is kept in pendingPictureField while imageSelector
 * runs, results are forwarded from the deprecated result callbacks, and the round ends in
 * onImageReady or onImageSelectError. Instances must be built with newInstance so that
 * requireArguments finds the bundle.
 */
package com.dravono.apps.feature.people.edit.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import theme.Coloring
import com.dravono.apps.core.common.AppLogger
import com.dravono.apps.core.common.normalized
import app.customfield.CustomField
import app.customfield.FieldsSection
import app.customfield.ImageCustomField
import com.dravono.apps.core.ui.adapter.customField.edit.EditCustomFieldRecyclerAdapter
import com.dravono.apps.core.ui.base.CoreFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.utils.ImageSelector
import com.dravono.apps.core.ui.utils.toHtmlCompat
import com.dravono.apps.core.ui.utils.showToast
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.databinding.FragmentEditCustomFieldsBinding
import com.dravono.apps.feature.people.edit.EditCommunicator
import editprofile.EditableProfile
import exception.ExceptionHandler
import javax.inject.Inject
import io.reactivex.rxjava3.kotlin.subscribeBy

class EditCustomFieldsFragment :
    CoreFragment(),
    EditFragment,
    EditCustomFieldRecyclerAdapter.Callbacks,
    ImageSelector.Callbacks {

    private var binding: FragmentEditCustomFieldsBinding by fragmentViewBinding()

    @Inject
    lateinit var communicator: EditCommunicator

    @Inject
    lateinit var imageSelector: ImageSelector

    @Inject
    lateinit var exceptionHandler: ExceptionHandler

    /**
     * Read lazily from the arguments on first use; requireArguments throws if the fragment was
     * created without newInstance, and the cast fails if the stored value is not a FieldsSection.
     */
    private val section: FieldsSection by lazy {
        @Suppress("DEPRECATION")
        requireArguments().getSerializable(ARG_SECTION) as FieldsSection
    }

    /**
     * Set by the host; while it is null, the page-button clicks do nothing.
     */
    override var callbacks: EditFragmentCallbacks? = null

    /**
     * Holds the field a picture capture/selection round is about, so the image can be reported to
     * the communicator once the screen obtains it.
     */
    private var pendingPictureField: ImageCustomField? = null

    /**
     * Created with the fragment and reports edits, picture requests and link taps back through the
     * Callbacks this fragment implements.
     */
    private val adapter = EditCustomFieldRecyclerAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEditCustomFieldsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment with imageSelector each time the view is created, before the
        // list can trigger any picture request.
        imageSelector.register(this)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)

        // A null title hides the button with GONE, so it takes no layout space; the same rule
        // applies to the previous-page button below.
        val nextPage = requireArguments().getString(ARG_NEXT_PAGE)
        binding.nextPageButton.buttonText.value = nextPage
        binding.nextPageButton.visibility = if (nextPage != null) View.VISIBLE else View.GONE
        binding.nextPageButton.setOnClickListener {
            callbacks?.onNextPage()
        }

        val previousPage = requireArguments().getString(ARG_PREVIOUS_PAGE)
        binding.prevPageButton.buttonText.value = previousPage
        binding.prevPageButton.visibility = if (previousPage != null) View.VISIBLE else View.GONE
        binding.prevPageButton.setOnClickListener {
            callbacks?.onPrevPage()
        }

        // Every emitted profile re-renders the whole section, and the subscription is handed to
        // addDisposable.
        addDisposable(communicator.profileUpdates.subscribeBy(onNext = ::updateProfile))
    }

    override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)
        adapter.coloring = coloring
        // Both page buttons share the theme's accent color.
        arrayOf(binding.nextPageButton, binding.prevPageButton).forEach {
            it.activeColor.value = coloring.accentColor
        }
    }

    private fun updateProfile(profile: EditableProfile) {
        // A missing field map or a section absent from it gives an empty list, which clears the
        // adapter.
        val items = profile.customFieldMap
            ?.fieldMap
            ?.get(section)
            .orEmpty()

        val eventInfo = profile.customFieldMap?.eventInfo
        // If eventInfo or its name is null, the text is still built, but the visibility check
        // below hides the banner.
        val eventName = "<b>${eventInfo?.name}</b>"
        val htmlContent = getString(R.string.profile_event_context, eventName)
        binding.eventContext.text = htmlContent.toHtmlCompat()
        binding.eventContext.visibility = if (eventInfo?.name == null) View.GONE else View.VISIBLE

        adapter.setItems(items)
    }

    override fun onCustomFieldEdited(field: CustomField) {
        communicator.updateCustomField(field)
    }

    override fun onSelectPicture(field: ImageCustomField) {
        // The field is stored before launching because the image arrives later, through
        // onImageReady.
        pendingPictureField = field
        imageSelector.selectPicture(fragment = this)
    }

    override fun onTakePicture(field: ImageCustomField) {
        pendingPictureField = field
        imageSelector.takePicture(this)
    }

    override fun onOpenUrl(url: String) {
        // Does nothing when the fragment is not attached to a context.
        val context = context ?: return
        startActivity(
            WebViewActivity.newIntent(
                context,
                url,
                null,
            ),
        )
    }

    @Deprecated(
        message = "This method has been deprecated in favor of using the Activity Result API",
    )
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed on, and imageSelector is the part that decides whether
        // the request belongs to it.
        imageSelector.onActivityResult(
            fragment = this,
            requestCode = requestCode,
            resultCode = resultCode,
            data = data,
        )
    }

    @Deprecated(
        message = "This method has been deprecated in favor of using the Activity Result API",
    )
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        imageSelector.onPermissionsResult(
            fragment = this,
            requestCode = requestCode,
            permissions = permissions,
            grantResults = grantResults,
        )
    }

    override fun onImageReady(uri: Uri) {
        // A result with no pending field is dropped. Clearing the field before reporting means a
        // second delivery cannot apply the image again. For example, after onTakePicture(A), the
        // returned uri is sent as a copy of A whose imageUri is the uri's string form.
        val field = pendingPictureField ?: return
        pendingPictureField = null
        communicator.updateCustomField(field.copy(imageUri = uri.toString()))
    }

    override fun onImageSelectError(exception: Exception) {
        // The pending field is cleared so that a late onImageReady is ignored. The toast appears
        // only while a context is attached, but the error is logged in every case.
        pendingPictureField = null
        val message = exceptionHandler.getErrorMessage(exception)
        context?.showToast(message)
        AppLogger.error("Error selecting the photo: $message")
    }

    companion object {
        private const val ARG_SECTION = "key_section"
        private const val ARG_PREVIOUS_PAGE = "prev_page"
        private const val ARG_NEXT_PAGE = "next_page"

        /**
         * Both page titles pass through normalized before they are stored, so onViewCreated sees
         * the normalized values when deciding button visibility.
         */
        fun newInstance(
            section: FieldsSection,
            previousPageTitle: String?,
            nextPageTitle: String?,
        ): EditCustomFieldsFragment {
            val fragment = EditCustomFieldsFragment()
            fragment.arguments = createArguments(
                section = section,
                previousPageTitle = previousPageTitle,
                nextPageTitle = nextPageTitle,
            )
            return fragment
        }

        private fun createArguments(
            section: FieldsSection,
            previousPageTitle: String?,
            nextPageTitle: String?,
        ) = Bundle().apply {
            putSerializable(ARG_SECTION, section)
            putString(ARG_PREVIOUS_PAGE, previousPageTitle.normalized())
            putString(ARG_NEXT_PAGE, nextPageTitle.normalized())
        }
    }
}
