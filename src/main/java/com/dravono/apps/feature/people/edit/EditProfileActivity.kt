/*
 * onCreate runs its steps in a fixed order: it reads the profile, builds the EditCommunicator and
 * the save subscription, and registers the fragment callbacks. Only then does it call
 * super.onCreate, which may restore pages the callbacks must fill. Pages write to the
 * communicator, and each new profile is turned into a Core_UserInput and sent on the io scheduler.
 * In toUserInput, scalars and the address go through Optional.present, so a null is sent as an
 * explicit null. Custom fields go through presentIfNotNull, so they are omitted when absent, and
 * only UrlCustomField entries are sent.
 */
package com.dravono.apps.feature.people.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.coreapi.type.Core_AddressInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldInput
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.common.AppLogger
import com.dravono.apps.core.ui.utils.showToast
import com.dravono.apps.core.ui.utils.ImageSelector
import com.dravono.apps.feature.people.edit.fragment.EditBioFragment
import com.dravono.apps.feature.people.edit.fragment.EditBioFragmentMembersInjector
import com.dravono.apps.feature.people.edit.fragment.EditContactFragmentMembersInjector
import com.dravono.apps.feature.people.edit.fragment.EditGeneralInfoFragment
import com.dravono.apps.feature.people.edit.fragment.EditGeneralInfoFragmentMembersInjector
import com.dravono.apps.feature.people.edit.fragment.EditSocialMediaFragment
import com.dravono.apps.feature.people.edit.fragment.EditSocialMediaFragmentMembersInjector
import file.TmpFileManager
import uri.UriGenerator
import com.dravono.apps.feature.people.edit.fragment.EditContactFragment
import com.dravono.apps.feature.people.edit.fragment.EditCustomFieldsFragment
import com.dravono.apps.feature.people.edit.fragment.EditCustomFieldsFragmentMembersInjector
import com.dravono.apps.feature.people.edit.fragment.EditFragment
import com.dravono.apps.feature.people.edit.fragment.EditFragmentCallbacks
import app.customfield.UrlCustomField
import editprofile.EditableProfile
import exception.ExceptionHandler
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The profile editor: shows the page asked for (or one custom-field section) over the profile it
 * was given, which its pages share through one [EditCommunicator], and saves their changes through
 * the user repository.
 */
class EditProfileActivity : AppCompatActivity(), EditFragmentCallbacks {

    /**
     * Set in onCreate before any page attaches; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var communicator: EditCommunicator
        private set

    private val imageSelector = ImageSelector()
    /**
     * Built on first use, either by a page's injection or by a save error.
     */
    private val exceptionHandler by lazy { ExceptionHandler(this) }
    private val containerId = R.id.edit_profile_container
    /**
     * A getter, so the application's graph is read on each use rather than held.
     */
    private val graph get() = (application as LeapApplication).graph
    private val repository get() = graph.coreDataRepository
    private var saving: Disposable? = null
    /**
     * Only showPage changes it; onNextPage and onPrevPage step from it.
     */
    private var page = PAGE_ABOUT_ME

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws if the Intent carries no profile; both companion factory methods put
        // one.
        @Suppress("DEPRECATION")
        val profile = intent.getSerializableExtra(EXTRA_PROFILE) as EditableProfile
        communicator = EditCommunicator(profile)
        // skip(1) drops the value the BehaviorSubject replays on subscription, so opening the
        // editor saves nothing. distinctUntilChanged drops a profile equal to the one before it.
        // concatMapCompletable starts a save only after the previous one completes, so saves reach
        // the repository in order. onErrorComplete with a predicate returning true turns a failed
        // save into completion, so one failure does not end the subscription.
        saving = communicator.profileUpdates.skip(1).distinctUntilChanged()
            .observeOn(graph.schedulerProvider.ioScheduler)
            .concatMapCompletable { repository.updateProfile(it.toUserInput()).onErrorComplete(::onSaveError) }
            .subscribe()
        // Registered before super.onCreate so that pages restored there are filled too. false
        // limits it to this activity's own fragments, not their children.
        supportFragmentManager.registerFragmentLifecycleCallbacks(injector, false)
        super.onCreate(savedInstanceState)
        // The container is made in code with containerId, the id that show replaces into.
        setContentView(FrameLayout(this).apply { id = containerId })
        // After recreation the fragment manager has already restored the shown page, so building a
        // new one is skipped and that page keeps its state.
        if (savedInstanceState != null) return
        val sectionId = intent.getStringExtra(EXTRA_SECTION_ID)
        if (sectionId != null) {
            // Matches the first section key whose title equals sectionId. With no custom fields,
            // or no match, the activity finishes without showing a page.
            val section = profile.customFieldMap?.fieldMap?.keys?.firstOrNull { it?.title == sectionId }
            if (section == null) finish() else show(EditCustomFieldsFragment.newInstance(section, null, null))
        } else {
            // A page the editor lacks opens the next one it has, or the last.
            val asked = intent.getIntExtra(EXTRA_PAGE, PAGE_ABOUT_ME)
            // With PAGES [1, 3]: asking for 2 shows 3, asking for 0 shows 1, and asking for 5
            // shows 3.
            showPage(PAGES.firstOrNull { it >= asked } ?: PAGES.last())
        }
    }

    override fun onDestroy() {
        // Disposing also cancels a save still running and drops any queued behind it.
        saving?.dispose()
        super.onDestroy()
    }

    private fun onSaveError(error: Throwable): Boolean {
        // Runs on the io scheduler where the save failed.
        AppLogger.error("Error saving the profile: $error")
        // Hence the hop to the UI thread for the toast.
        runOnUiThread { showToast(exceptionHandler.getErrorMessage(error)) }
        // Returning true tells onErrorComplete to complete, so later changes are still saved.
        return true
    }

    override fun onNextPage() = showPage(PAGES[PAGES.indexOf(page) + 1])

    override fun onPrevPage() = showPage(PAGES[PAGES.indexOf(page) - 1])

    private fun showPage(page: Int) {
        this.page = page
        val index = PAGES.indexOf(page)
        // Neighbour titles for the page buttons: on page 1, prev is null and next is the contact
        // title; on page 3, prev is the about-me title and next is null.
        val prev = PAGES.getOrNull(index - 1)?.let(::title)
        val next = PAGES.getOrNull(index + 1)?.let(::title)
        show(
            when (page) {
                // Any other page number, including 1, gets the bio page.
                PAGE_CONTACT -> EditContactFragment.newInstance(prev, next)
                else -> EditBioFragment.newInstance(prev, next)
            },
        )
    }

    private fun title(page: Int) = getString(if (page == PAGE_CONTACT) R.string.profile_edit_contact else R.string.profile_edit_about_me)

    private fun show(fragment: Fragment) {
        // replace removes the shown page, and commitNow applies the change at once, so the new
        // page is attached before the caller returns.
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commitNow()
    }

    /** Hands each page the shared profile, the image selector and the error messages before it starts. */
    private val injector = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Runs before the fragment's onAttach, so its injected fields are set before any of its
        // own lifecycle code.
        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
            when (f) {
                is EditBioFragment -> {
                    EditBioFragmentMembersInjector.injectCommunicator(f, communicator)
                    EditBioFragmentMembersInjector.injectImageSelector(f, imageSelector)
                    EditBioFragmentMembersInjector.injectExceptionHandler(f, exceptionHandler)
                }
                is EditCustomFieldsFragment -> {
                    EditCustomFieldsFragmentMembersInjector.injectCommunicator(f, communicator)
                    EditCustomFieldsFragmentMembersInjector.injectImageSelector(f, imageSelector)
                    EditCustomFieldsFragmentMembersInjector.injectExceptionHandler(f, exceptionHandler)
                }
                is EditContactFragment -> EditContactFragmentMembersInjector.injectCommunicator(f, communicator)
                is EditGeneralInfoFragment -> {
                    EditGeneralInfoFragmentMembersInjector.injectCommunicator(f, communicator)
                    // A new UriGenerator and TmpFileManager on every attach; only the communicator
                    // is shared.
                    EditGeneralInfoFragmentMembersInjector.injectUriGenerator(f, UriGenerator())
                    EditGeneralInfoFragmentMembersInjector.injectTmpFileManager(f, TmpFileManager())
                }
                is EditSocialMediaFragment -> EditSocialMediaFragmentMembersInjector.injectCommunicator(f, communicator)
            }
            (f as? EditFragment)?.callbacks = this@EditProfileActivity
        }
    }

    /** Each change of a page is saved as the profile's new state, one save at a time, in order. */
    private fun EditableProfile.toUserInput() = Core_UserInput(
        biography = Optional.present(biography),
        cellPhone = Optional.present(cellPhone),
        workPhone = Optional.present(workPhone),
        websiteUrl = Optional.present(websiteUrl),
        email = Optional.present(email),
        address = Optional.present(addressInfo?.run { Core_AddressInput(street, city, region, postalCode, country) }),
        customFields = Optional.presentIfNotNull(
            customFieldMap?.fieldMap?.values?.flatten()?.filterIsInstance<UrlCustomField>()?.map { Core_CustomFieldInput(it.id, it.getUrl()) },
        ),
    )

    companion object {
        private const val EXTRA_PROFILE = "profile"
        private const val EXTRA_PAGE = "page"
        private const val EXTRA_SECTION_ID = "section_id"

        /** The pages this editor has, by the numbers callers ask for: 1 about me, 3 contact details. */
        private const val PAGE_ABOUT_ME = 1
        private const val PAGE_CONTACT = 3
        // Order matters: onNextPage and onPrevPage step by index, and the launch fallback picks
        // the first page at or above the one asked for.
        private val PAGES = listOf(PAGE_ABOUT_ME, PAGE_CONTACT)

        // The profile travels as a Serializable extra, which onCreate reads back with
        // getSerializableExtra.
        fun newIntent(context: Context, profile: EditableProfile, page: Int): Intent =
            Intent(context, EditProfileActivity::class.java)
                .putExtra(EXTRA_PROFILE, profile)
                .putExtra(EXTRA_PAGE, page)

        /** Opens the custom fields of the section titled [sectionId] alone. */
        fun newCustomFieldsIntent(context: Context, profile: EditableProfile, sectionId: String): Intent =
            Intent(context, EditProfileActivity::class.java)
                .putExtra(EXTRA_PROFILE, profile)
                .putExtra(EXTRA_SECTION_ID, sectionId)
    }
}
