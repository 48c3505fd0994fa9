/*
 * Shows one onboarding page inside a collapsing-toolbar layout, with its content items in a
 * vertical list and an optional bottom button and skip action. The page number arrives through the
 * fragment arguments set by newInstance and is read lazily. It is then handed, with the hosting
 * activity, to OnboardingManager, whose page supplies the title, items and skip listener.
 * onCreateView inflates the binding first, and onViewCreated then runs setupViews, which fills the
 * toolbar, list and button from that page.
 */
package com.dravono.apps.legacy.unboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dravono.apps.core.common.getInt
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.utils.dpToPx
import com.dravono.apps.legacy.manager.unboarding.OnboardingManager
import com.dravono.apps.legacy.manager.unboarding.OnboardingPage
import com.dravono.apps.legacy.phone.SignupOnboardingActivity
import com.dravono.apps.legacy.views.ClickButtonView
import resources.FontResources
import adapter.OnboardingAdapter
import databinding.OnboardingAbstractFragmentLayoutBinding
import items.ButtonOnboardingItem

class OnboardingPageFragment : Fragment() {
    private var binding: OnboardingAbstractFragmentLayoutBinding by fragmentViewBinding()
    /**
     * requireArguments throws when no arguments were set, so instances must come from newInstance
     * rather than the bare constructor.
     */
    private val pageNumber: Int by lazy { getInt(requireArguments(), PAGE_NUMBER_KEY) }

    private fun setupViews() {
        // The cast throws ClassCastException if the fragment is hosted by an activity of any other
        // type.
        val onboardingPage = OnboardingManager(requireActivity() as SignupOnboardingActivity, pageNumber).page
        val typeface = ResourcesCompat.getFont(requireContext(), FontResources.regular)

        with(binding.collapsingToolbar) {
            setCollapsedTitleTypeface(typeface)
            setExpandedTitleTypeface(typeface)
        }

        binding.toolbar.title = onboardingPage.title

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setClipToOutline(false)

            adapter = OnboardingAdapter(requireContext(), onboardingPage.items)

        }

        configureToolbar(onboardingPage, binding.toolbar, binding.skipButton)
        // Only the first item can drive the bottom button; an empty list, or a first item of
        // another type, leaves that button untouched.
        if (onboardingPage.items.isNotEmpty()) {
            val firstItem = onboardingPage.items[0]
            if (firstItem is ButtonOnboardingItem) {
                bindButton(firstItem, binding.onboardingBottomButton)
            }
        }
    }

    private fun bindButton(view: ButtonOnboardingItem, buttonOnboarding: ClickButtonView) {
        // All three values must be present, with a color of 0 counting as absent; if any one is
        // missing, the button keeps whatever visibility the layout gave it.
        if (view.buttonColor != 0 && view.buttonLabel != null && view.buttonListener != null) {
            buttonOnboarding.apply {
                setSolidColor(view.buttonColor)
                setLabelText(view.buttonLabel)
                setContainerListener(view.buttonListener)
                visibility = View.VISIBLE
            }
        }
    }

    private fun configureToolbar(onboardingPage: OnboardingPage, toolbar: Toolbar, skipButton: TextView) {
        val layoutParams: CollapsingToolbarLayout.LayoutParams = toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams
        val context = requireContext()

        // With a skip listener the toolbar gets a 60 dp end margin and the skip button is shown;
        // without one the margin shrinks to 10 dp and the skip button keeps its layout visibility.
        onboardingPage.skipListener?.let {
            layoutParams.marginEnd = dpToPx(context, 60f)
            skipButton.visibility = View.VISIBLE
            skipButton.setOnClickListener(onboardingPage.skipListener)
        } ?: run {
            layoutParams.marginEnd = dpToPx(context, 10f)
        }

        // Assigning the params back makes the toolbar request a new layout, so the changed margin
        // takes effect.
        toolbar.layoutParams = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardingAbstractFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        private const val PAGE_NUMBER_KEY = "page_number"
        private fun buildArguments(pageNumber: Int): Bundle {
            return Bundle().apply {
                putInt(PAGE_NUMBER_KEY, pageNumber)
            }
        }
        fun newInstance(pageNumber: Int): OnboardingPageFragment {
            val fragment = OnboardingPageFragment()
            fragment.arguments = buildArguments(pageNumber)
            return fragment
        }
    }
}
