/*
 * Each class wraps an inflated root and looks up its child views once, in field order, at
 * construction. The companion inflate functions create the root through inflateRoot or
 * inflateMerge and then wrap it.
 */
package mc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.ui.widget.AcceptDeclineView
import com.dravono.apps.core.ui.widget.ExpandableTextView
import com.dravono.apps.core.ui.widget.UserInfoView
import databinding.inflateMerge
import databinding.inflateRoot

// View bindings of core UI layouts, written by hand in the form the build would generate.

class EmptyViewBinding(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException when an id is missing, so a layout lacking
     * any of these views fails at construction rather than later.
     */
    val actionButton: Button = rootView.requireViewById(R.id.actionButton)
    val image: ImageView = rootView.requireViewById(R.id.image)
    val message: TextView = rootView.requireViewById(R.id.message)
    val title: TextView = rootView.requireViewById(R.id.title)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            EmptyViewBinding(inflateRoot(inflater, R.layout.empty_view, parent, attachToParent))
    }
}

/**
 * Binds an expandable text and the button that switches it.
 */
class ExpandableTextLayoutBinding(private val rootView: View) : ViewBinding {
    val textView: ExpandableTextView = rootView.requireViewById(R.id.textView)
    val switchButton: Button = rootView.requireViewById(R.id.switchButton)
    override fun getRoot() = rootView

    companion object {
        /**
         * Unlike the other bindings, this one takes a non-null parent and no attach flag, because
         * the layout goes through inflateMerge into that parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            ExpandableTextLayoutBinding(inflateMerge(inflater, R.layout.expandable_text_layout, parent))
    }
}

/**
 * Every view of the card is looked up eagerly, so all nine ids must exist in
 * participant_booked_meeting_card.
 */
class ParticipantBookedMeetingCardBinding(private val rootView: View) : ViewBinding {
    /**
     * These are typed as plain View, so any view class in the layout fits.
     */
    val meetingCallButton: View = rootView.requireViewById(R.id.meetingCallButton)
    val timeConflictButton: View = rootView.requireViewById(R.id.timeConflictButton)
    val locationText: TextView = rootView.requireViewById(R.id.locationText)
    val titleText: TextView = rootView.requireViewById(R.id.titleText)
    val participantsHeaderText: TextView = rootView.requireViewById(R.id.participantsHeaderText)
    val dateText: TextView = rootView.requireViewById(R.id.dateText)
    val participantStatusText: TextView = rootView.requireViewById(R.id.participantStatusText)
    /**
     * The included separator is found by its include id and wrapped, so its root is that included
     * view.
     */
    val separatorIncluded = SeparatorBinding(rootView.requireViewById(R.id.separatorIncluded))
    val acceptDeclineView: AcceptDeclineView = rootView.requireViewById(R.id.acceptDeclineView)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ParticipantBookedMeetingCardBinding(
                inflateRoot(inflater, R.layout.participant_booked_meeting_card, parent, attachToParent)
            )
    }
}

/**
 * Looks up no children and only exposes the root it was given.
 */
class SeparatorBinding(private val rootView: View) : ViewBinding {
    override fun getRoot() = rootView
}

/**
 * Row binding for a contact: a user info view plus an icon image.
 */
class ItemContactBinding(private val rootView: View) : ViewBinding {
    val userInfoView: UserInfoView = rootView.requireViewById(R.id.userInfoView)
    val iconImage: ImageView = rootView.requireViewById(R.id.iconImage)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemContactBinding(inflateRoot(inflater, R.layout.item_contact, parent, attachToParent))
    }
}

/**
 * Binds the single tag button of a contact tag row.
 */
class ItemContactTagBinding(private val rootView: View) : ViewBinding {
    val tagButton: Button = rootView.requireViewById(R.id.tagButton)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemContactTagBinding(inflateRoot(inflater, R.layout.item_contact_tag, parent, attachToParent))
    }
}
