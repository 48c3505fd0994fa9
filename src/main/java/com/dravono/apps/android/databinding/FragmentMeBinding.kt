/*
 * View bindings for the Me tab. FragmentMeBinding.inflate inflates the layout, and the constructor
 * then looks up every view at once, building a MeHeaderBinding for the profile header and an
 * IncludedViewBinding for each of the two included layouts. Every lookup goes through
 * requireViewById, so a missing id fails with an exception while the binding is built, rather than
 * later as a null. The bindings hold only view references and keep no other state.
 */
package com.dravono.apps.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dravono.apps.android.leap.R
import databinding.inflateRoot

/** View binding of fragment_me.xml, the Me tab. */
class FragmentMeBinding(private val rootView: FrameLayout) : ViewBinding {
    val mainLayout: LinearLayout = rootView.requireViewById(R.id.mainLayout)
    /**
     * Wraps the view with id meLayout, so that view must contain all of the header's ids, or
     * construction throws.
     */
    val meLayout = MeHeaderBinding(rootView.requireViewById(R.id.meLayout))
    /**
     * Only the root of each included layout is kept.
     */
    val skeletonIncluded = IncludedViewBinding(rootView.requireViewById(R.id.skeletonIncluded))
    val organizerSeparator = IncludedViewBinding(rootView.requireViewById(R.id.organizerSeparator))
    val loginButton: Button = rootView.requireViewById(R.id.loginButton)
    val logoutButton: Button = rootView.requireViewById(R.id.logoutButton)
    val contactsButton: Button = rootView.requireViewById(R.id.contactsButton)
    val exhibitorButton: Button = rootView.requireViewById(R.id.exhibitorButton)
    val organizerButton: Button = rootView.requireViewById(R.id.organizerButton)
    val appSettingsButton: Button = rootView.requireViewById(R.id.appSettingsButton)
    val rateAppButton: Button = rootView.requireViewById(R.id.rateAppButton)
    val contactUsButton: Button = rootView.requireViewById(R.id.contactUsButton)
    val resourceCenterButton: Button = rootView.requireViewById(R.id.resourceCenterButton)
    val termsOfUseButton: Button = rootView.requireViewById(R.id.termsOfUseButton)
    val privacyPolicyButton: Button = rootView.requireViewById(R.id.privacyPolicyButton)
    val cookiePolicyButton: Button = rootView.requireViewById(R.id.cookiePolicyButton)
    val legalNoticeButton: Button = rootView.requireViewById(R.id.legalNoticeButton)
    val openSourceLicensesButton: Button = rootView.requireViewById(R.id.openSourceLicensesButton)
    val appVersionText: TextView = rootView.requireViewById(R.id.appVersionText)
    val poweredByText: TextView = rootView.requireViewById(R.id.poweredByText)
    /**
     * Returns the FrameLayout passed in, typed as FrameLayout.
     */
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentMeBinding(inflateRoot(inflater, R.layout.fragment_me, parent, attachToParent) as FrameLayout)
    }
}

/** View binding of me_header.xml, the profile header of the Me tab. */
class MeHeaderBinding(private val rootView: View) : ViewBinding {
    val avatar: ImageView = rootView.requireViewById(R.id.avatar)
    val initialsText: TextView = rootView.requireViewById(R.id.initialsText)
    val maskIndicator: View = rootView.requireViewById(R.id.maskIndicator)
    val nameText: TextView = rootView.requireViewById(R.id.nameText)
    val jobText: TextView = rootView.requireViewById(R.id.jobText)
    val companyText: TextView = rootView.requireViewById(R.id.companyText)
    override fun getRoot() = rootView
}

/** Binding of an included layout whose views are not read, only its root. */
class IncludedViewBinding(private val rootView: View) : ViewBinding {
    /**
     * It looks up no child views, so any included layout fits.
     */
    override fun getRoot() = rootView
}
