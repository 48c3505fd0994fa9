/*
 * Fragment that draws the signed-in user's "Me" screen and sends its taps to the view model or to
 * other screens. The view model publishes state to renderState and one-off events to onMeEvents,
 * which opens web pages, restarts the app, shows the logout confirmation or the language dialog.
 * The logout confirmation and the rating view are Compose views laid over binding.root and held in
 * two nullable fields. Each has a remove method that onDestroyView calls before super, so an
 * overlay never outlives its view. A separate mask stream only toggles the mask indicator.
 */
package com.dravono.apps.android.ui.me

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.dravono.apps.android.databinding.FragmentMeBinding
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.android.leap.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.me.language.AppLanguage
import com.dravono.apps.android.ui.me.rating.RatingComposeView
import com.dravono.apps.android.ui.me.rating.RatingViewEvent
import com.dravono.apps.core.common.EmailSender
import com.dravono.apps.core.common.TextNormalizer
import com.dravono.apps.core.ui.base.BaseFragment
import com.dravono.apps.core.ui.base.ThemedDialogBuilder
import com.dravono.apps.core.ui.base.ToolbarFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.base.generic.LoaderDialogFragment
import com.dravono.apps.core.ui.utils.ButtonUtils
import com.dravono.apps.core.ui.utils.ImageLoader
import com.dravono.apps.core.ui.utils.ViewUtils
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.mask.Mask
import com.dravono.apps.feature.people.mask.ProfileMask
import com.dravono.apps.feature.people.person.MaskStore
import d9.LanguageDialogBinding
import theme.Coloring
import theming.ThemeHelper
import kf.TwitterSharer
import io.reactivex.rxjava3.kotlin.subscribeBy
import r9.AppInfo
import s9.ConfigProvider
import profile.BasicInfo
import logging.Logger
import java.util.Locale
import javax.inject.Inject

class MeFragment : BaseFragment<MeViewState, MeViewModel>(), ToolbarFragment {

    override val screenName = "MeTab"

    @Inject
    lateinit var maskedPersonCommunicator: MaskStore
    @Inject
    lateinit var config: ConfigProvider
    /**
     * Assigned in onCreateView; the delegate scopes it to the view, so it is only valid between
     * onCreateView and onDestroyView.
     */
    private var binding: FragmentMeBinding by fragmentViewBinding()
    /**
     * Holds at most one logout overlay; it is nulled whenever the overlay is removed.
     */
    private var logoutDialogComposeView: ComposeView? = null
    private var ratingView: RatingComposeView? = null

    override fun createViewModel(): MeViewModel {
        return ViewModelProvider(this, viewModelFactory).get(MeViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showAppVersion()

        // A config flag decides whether the powered-by line is shown; the view model has no say in
        // it.
        binding.poweredByText.visibility = if (config.isPoweredByVisible) View.VISIBLE else View.GONE

        // Click listeners
        binding.meLayout.root.setOnClickListener {
            openProfile()
        }
        binding.rateAppButton.setOnClickListener { showRatingView() }
        binding.loginButton.setOnClickListener {
            startActivity(LoginWebViewActivity.newIntent(view.context, null, clearHistory = true))
        }
        binding.logoutButton.setOnClickListener {
            viewModel.onLogoutRequested()
        }
        binding.contactUsButton.setOnClickListener {
            viewModel.onLinkClicked(LinkType.CONTACT_US)
        }
        binding.resourceCenterButton.setOnClickListener {
            viewModel.onLinkClicked(LinkType.RESOURCE_CENTER)
        }
        binding.termsOfUseButton.setOnClickListener {
            viewModel.onLinkClicked(LinkType.TERMS_OF_USE)
        }
        binding.privacyPolicyButton.setOnClickListener {
            viewModel.onLinkClicked(LinkType.PRIVACY_POLICY)
        }
        binding.cookiePolicyButton.setOnClickListener {
            viewModel.onLinkClicked(LinkType.COOKIE_POLICY)
        }
        binding.legalNoticeButton.setOnClickListener {
            viewModel.onLinkClicked(LinkType.LEGAL_NOTICE)
        }
        binding.appSettingsButton.setOnClickListener {
            findNavController().navigate(MeFragmentDirections.actionMeFragmentToAppSettingsFragment())
        }
        binding.contactsButton.setOnClickListener {
            findNavController().navigate(MeFragmentDirections.actionMeFragmentToContactDetailFragment())
        }
        binding.exhibitorButton.setOnClickListener {
            // If appConfig or its teamWebDomain is null, the tap does nothing; otherwise the
            // domain is normalized before it is opened as a URL.
            viewModel.appConfig?.teamWebDomain?.let {
                openUrl(TextNormalizer.normalize(it))
            }
        }
        binding.organizerButton.setOnClickListener {
            openUrl("https://studio.example")
        }
        // addDisposable ties the subscription to the base fragment's cleanup; each emitted mask
        // only toggles the indicator, and errors are logged, not shown.
        addDisposable(maskedPersonCommunicator.maskStream
                .subscribeBy(
                        onNext = ::onMaskLoaded,
                        onError = ::onMaskLoadingError
                )
        )
        binding.openSourceLicensesButton.setOnClickListener {
            requireActivity().startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
        }
        // Bound to viewLifecycleOwner, so events stop arriving once the view is destroyed and
        // resume with a new view.
        viewModel.events.observe(viewLifecycleOwner, ::onMeEvents)
    }

    private fun onMaskLoaded(mask: Mask) {
        // Only a ProfileMask shows the indicator; any other mask type hides it.
        binding.meLayout.maskIndicator.visibility =
                if (mask is ProfileMask) View.VISIBLE else View.GONE
    }

    private fun onMaskLoadingError(error: Throwable) {
        Logger.d(error, "Error getting the masked profile!")
    }

    private fun logOut() {
        val dialogFragment = LoaderDialogFragment.newInstance()
        // Drops any overlay that is still shown first, so repeated LogoutRequested events never
        // stack two dialogs on the root.
        removeLogoutDialogComposeView()
        logoutDialogComposeView = ComposeView(requireContext()).apply {
            setContent {
                SimpleAlertDialog(
                    title = resources.getString(R.string.common_log_out),
                    message = resources.getString(R.string.logout_title_message),
                    confirmButtonText = resources.getString(R.string.common_log_out).uppercase(Locale.ROOT),
                    dismissButtonText = resources.getString(R.string.common_cancel).uppercase(Locale.ROOT),
                    onConfirm = {
                        dialogFragment.show(childFragmentManager, null)
                        onLogoutConfirmed()
                        removeLogoutDialogComposeView()
                    },
                    onDismiss = {
                        removeLogoutDialogComposeView()
                    }
                )
            }
        }
        // The overlay is a child of binding.root, so it is drawn above the screen's content rather
        // than in a separate window.
        binding.root.addView(logoutDialogComposeView)
    }

    private fun onLogoutConfirmed() {
        viewModel.logOut()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, in addition to the refresh in onAttach, so the first
        // display triggers two refreshes.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        // Overlays are removed before super.onDestroyView while viewLifecycleOwner is still
        // available, which removeRatingView needs to detach its observers.
        removeLogoutDialogComposeView()
        removeRatingView()
        super.onDestroyView()
    }

    private fun removeLogoutDialogComposeView() {
        logoutDialogComposeView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            logoutDialogComposeView = null
        }
    }

    private fun removeRatingView() {
        ratingView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            // Removes the observer added in showRatingView so the event callback cannot fire
            // against a destroyed view.
            it.ratingViewEvent?.removeObservers(viewLifecycleOwner)
            ratingView = null
        }
    }

    private fun onMeEvents(event: MeEvent) {
        // The when is exhaustive and each branch is a statement; DeleteAccountRequested is
        // accepted but does nothing.
        return when (event) {
            is MeEvent.Link -> startActivity(WebViewActivity.newIntent(requireContext(), event.url, event.title))
            // NEW_TASK with CLEAR_TASK starts MainActivity fresh and discards the current back
            // stack.
            MeEvent.LanguageSaved -> startActivity(MainActivity.newIntent(requireContext())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            MeEvent.LogoutRequested -> logOut()
            MeEvent.DeleteAccountRequested -> Unit
            // The rating view is removed only on this event; its own DialogDismissed is passed to
            // viewModel.onDismissDialog rather than removing it directly.
            MeEvent.DismissDialog -> removeRatingView()
            is MeEvent.LanguagePrompt -> showLanguageMismatchDialog(event.appLanguage, event.backendLanguage)
        }
    }

    private fun showRatingView() {
        val container = binding.root
        // The rating view is added to the root container and its events are observed until
        // removeRatingView runs.
        ratingView = RatingComposeView(container.context).also {
            container.addView(it)
            it.ratingViewEvent?.observe(viewLifecycleOwner) { event ->
                when (event) {
                    RatingViewEvent.PlayStoreClicked -> {
                        openUrl("market://details?id=${requireContext().packageName}")
                    }

                    RatingViewEvent.TwitterClicked -> {
                        TwitterSharer.share(requireContext(), getString(R.string.like_dravono_dialog_twitter_share))
                    }

                    RatingViewEvent.FeedbackClicked -> sendFeedbackEmail()

                    RatingViewEvent.DialogDismissed -> viewModel.onDismissDialog()
                }
            }
        }
    }

    private fun openProfile() {
        // Does nothing while the state has no user; otherwise it opens a one-item carousel at
        // index 0 with the user's id, data and status.
        viewModel.currentState.user?.let { user ->
            val profileToOpen = BasicInfo.User(user.userId, user.data, user.status)
            startActivity(
                    PeopleCarouselActivity.newIntent(
                            requireContext(),
                            listOf(profileToOpen),
                            0, // index of profile to open
                            null // the own profile opens outside any event
                    )
            )
        }
    }

    private fun openUrl(url: String) {
        // Goes through the nullable context, so a tap after the fragment is detached starts
        // nothing.
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            context?.startActivity(this)
        }
    }


    private fun showLanguageMismatchDialog(appLanguage: String, backendLanguage: AppLanguage) {
        // Inflated with no parent; the dialog builder takes the root as its custom view.
        val dialogBinding = LanguageDialogBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        dialogBinding.apply {
            titleText.text = getString(R.string.languages_dont_match_title)
            explanationText.text = getString(R.string.languages_dont_match_explanation)
            // The backend button shows the backend language's title resource, and the app button
            // shows the raw appLanguage string as given.
            backendLanguageButton.text = getString(backendLanguage.titleRes)
            this.appLanguageButton.text = appLanguage
        }

        val dialog = ThemedDialogBuilder(requireContext())
            .setCustomView(dialogBinding.root)
            .create()

        dialog.show()

        // The listeners are set after show(); each button calls one view-model action and then
        // closes the dialog.
        dialogBinding.backendLanguageButton.setOnClickListener {
            viewModel.saveBackendLanguage(backendLanguage)
            dialog.dismiss()
        }

        dialogBinding.appLanguageButton.setOnClickListener {
            viewModel.updateLanguage()
            dialog.dismiss()
        }
    }

    private fun sendFeedbackEmail() {
        val recipients = getString(R.string.txt_email_dravono_feedbacks)

        // The subject resource is used as a format template and filled with the app-name string.
        val subject = String.format(
            getString(R.string.feedback_email_subject),
            getString(R.string.common_dravono)
        )

        EmailSender.sendEmail(requireActivity(), recipients, subject, ThemeHelper.getEmailFooter(requireContext()))
    }

    @SuppressLint("SetTextI18n")
    private fun showAppVersion() {
        // Returns early when detached, so the version text is left unchanged.
        val context = context ?: return

        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

            val version = packageInfo.versionName
            // PackageInfoCompat returns the full long version code on every API level.
            val versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)

            // Produces text such as "Name 1.2 / 34": app name, version name, then version code.
            binding.appVersionText.text = "${AppInfo.appName(context)} $version / $versionCode"
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.d(e, "Error reading version name")
        }
    }

    override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)

        val tagText = context?.getString(R.string.tagColorableText)
        val locale = Locale.getDefault()
        val isRtL = TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
        // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right-hand icon
        // that leads in a right-to-left locale, and 0 is the left-hand one.
        val drawablePosition = if (isRtL) 2 else 0

        ButtonUtils.applyColoring(binding.root, coloring)

        binding.root?.let {
            // Walks every descendant of the root and tints only Buttons whose tag equals the
            // colorable-text tag string.
            ViewUtils.allChildViews(it).forEach { view ->
                if (view is Button && view.tag == tagText) {
                    // Posted, so the icon filter is applied on a later pass of the main thread
                    // rather than during this call.
                    view.post {
                        view.compoundDrawables[drawablePosition]?.colorFilter =
                            PorterDuffColorFilter(coloring.iconColor, PorterDuff.Mode.SRC_ATOP)
                    }
                }
            }
        }

        binding.loginButton.backgroundTintList =
            ViewUtils.toColorStateList(coloring.buttonColor)
    }

    /**
     * Returns null before the view exists or when the layout has no toolbarView.
     */
    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbarView)

    override fun onAttach(context: Context) {
        // No members injector is checked in for this fragment: its fields come from the app's graph.
        (context.applicationContext as LeapApplication).graph.inject(this)
        // Injection runs before super.onAttach and before viewModel is first used here, so
        // lateinit fields such as config are already set.
        super.onAttach(context)
        viewModel.refresh()
    }

    override fun renderState(state: MeViewState) {
        val user = state.user
        val data = user?.data

        // With no avatar URL the image is cleared so a previous user's avatar does not stay on
        // screen.
        data?.avatarUrl?.let {
            ImageLoader.load(binding.meLayout.avatar, it)
        } ?: binding.meLayout.avatar.setImageDrawable(null)

        binding.meLayout.nameText.text = data?.fullName

        // Missing job or company text falls back to the add-placeholder strings, while a missing
        // name leaves nameText empty.
        binding.meLayout.jobText.text = data?.jobTitle
            ?: getString(R.string.add_job_placeholder)

        binding.meLayout.companyText.text = data?.companyName
            ?: getString(R.string.add_company_placeholder)

        // Only the first character of the full name is used; e.g. "Ana Ruiz" gives "A", and a null
        // or empty name gives "".
        val initials = data?.fullName?.firstOrNull()
        binding.meLayout.initialsText.text = initials?.toString().orEmpty()

        binding.exhibitorButton.visibility = if (state.displayExhibitorButton) View.VISIBLE else View.GONE
        binding.organizerButton.visibility = if (state.displayOrganizerButton) View.VISIBLE else View.GONE
        // The separator is shown when either the exhibitor or the organizer button is visible.
        binding.organizerSeparator.root.visibility =
            if (listOf(state.displayExhibitorButton, state.displayOrganizerButton).any { it }) View.VISIBLE else View.GONE

        // The profile card, logout and contacts are shown only when logged in, and the login
        // button only when logged out.
        listOf(binding.meLayout.root, binding.logoutButton, binding.contactsButton)
            .forEach {
                it.visibility = if (state.isLoggedIn) View.VISIBLE else View.GONE
            }
        binding.loginButton.visibility = if (!state.isLoggedIn) View.VISIBLE else View.GONE

        // The skeleton and the main layout are mutually exclusive, chosen by isLoading.
        binding.skeletonIncluded.root.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.mainLayout.visibility = if (!state.isLoading) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is created and assigned here and then backs every later binding access until
        // the view is destroyed.
        binding = FragmentMeBinding.inflate(inflater, container, false)
        return binding.root
    }
}
