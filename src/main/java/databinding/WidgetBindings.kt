/*
 * Wraps each widget layout in a ViewBinding class that looks up every named child once, in field
 * order, while its constructor runs. A built binding therefore has every field set, and a layout
 * missing any id fails at construction with the IllegalArgumentException of View.requireViewById,
 * a View method from API 28. The three-argument factories go through inflateRoot, while the
 * two-argument ones pass a non-null parent to inflateMerge. Two bindings hand a child found by id
 * to a nested binding, and the grid and small exhibitor bindings share one base class for their
 * fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.ui.widget.ColorableLottieAnimationView
import com.dravono.apps.core.ui.widget.MultiPersonIconView
import com.dravono.apps.core.ui.widget.UserInfoView
import com.dravono.apps.core.ui.widget.exhibitor.SmallExhibitorInfoView
import com.hbb20.CountryCodePicker

// View bindings of the core UI widgets' layouts, written by hand in the form the build would generate.

class AcceptDeclineBinding(private val rootView: View) : ViewBinding {
    /**
     * Each lookup searches only rootView and the views below it. So ids that several layouts here
     * share, such as actionButton or photoImage, resolve to this layout's view alone.
     */
    val acceptButton: Button = rootView.requireViewById(R.id.acceptButton)
    val declineButton: Button = rootView.requireViewById(R.id.declineButton)
    val statusButtonsContainer: View = rootView.requireViewById(R.id.statusButtonsContainer)
    /**
     * The child with id includedProgress becomes the root of IncludedProgressBinding, which then
     * searches for progressView beneath it. If the child keeps neither that id nor a progressView
     * inside it, this line throws and the binding is never built.
     */
    val includedProgress = IncludedProgressBinding(rootView.requireViewById(R.id.includedProgress))
    /**
     * ViewBinding requires this method; its return type is inferred as View from rootView.
     */
    override fun getRoot() = rootView

    companion object {
        /**
         * Lets Java call inflate as a static method of the class itself instead of through
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AcceptDeclineBinding(inflateRoot(inflater, R.layout.accept_decline, parent, attachToParent))
    }
}

/**
 * Has no inflate of its own: AcceptDeclineBinding builds it from a view it has already found, so
 * this class neither inflates nor attaches anything.
 */
class IncludedProgressBinding(private val rootView: View) : ViewBinding {
    val progressView: ColorableLottieAnimationView = rootView.requireViewById(R.id.progressView)
    override fun getRoot() = rootView
}

class DismissibleBannerBinding(private val rootView: View) : ViewBinding {
    val title: TextView = rootView.requireViewById(R.id.title)
    val message: TextView = rootView.requireViewById(R.id.message)
    val actionButton: Button = rootView.requireViewById(R.id.actionButton)
    val cancelButton: Button = rootView.requireViewById(R.id.cancelButton)
    val card: View = rootView.requireViewById(R.id.card)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DismissibleBannerBinding(inflateRoot(inflater, R.layout.dismissible_banner, parent, attachToParent))
    }
}

class ImageWithPlaceholderBinding(private val rootView: View) : ViewBinding {
    val nameInitial: TextView = rootView.requireViewById(R.id.nameInitial)
    val photoImage: ImageView = rootView.requireViewById(R.id.photoImage)
    override fun getRoot() = rootView

    /**
     * Unlike the three-argument factories, this one needs a non-null parent and takes no attach
     * flag. The binding wraps whatever view inflateMerge returns for that parent.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            ImageWithPlaceholderBinding(inflateMerge(inflater, R.layout.image_with_placeholder, parent))
    }
}

class LottieEmptyBinding(private val rootView: View) : ViewBinding {
    val actionButton: Button = rootView.requireViewById(R.id.actionButton)
    val lottie: ColorableLottieAnimationView = rootView.requireViewById(R.id.lottie)
    val messageView: TextView = rootView.requireViewById(R.id.messageView)
    val titleView: TextView = rootView.requireViewById(R.id.titleView)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            LottieEmptyBinding(inflateRoot(inflater, R.layout.lottie_empty, parent, attachToParent))
    }
}

class MeetingParticipantsBinding(private val rootView: View) : ViewBinding {
    val exhibitorInfoView: SmallExhibitorInfoView = rootView.requireViewById(R.id.exhibitorInfoView)
    val userInfoView: UserInfoView = rootView.requireViewById(R.id.userInfoView)
    /**
     * Follows the same pattern as includedProgress. The child with id
     * multiParticipantsContainerIncluded is the root under which avatars, namesText and
     * remainingParticipantsText must be found.
     */
    val multiParticipantsContainerIncluded =
        MultiParticipantsContainerBinding(rootView.requireViewById(R.id.multiParticipantsContainerIncluded))
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            MeetingParticipantsBinding(inflateMerge(inflater, R.layout.meeting_participants, parent))
    }
}

/**
 * Only MeetingParticipantsBinding builds this class; it has no inflate.
 */
class MultiParticipantsContainerBinding(private val rootView: View) : ViewBinding {
    val avatars: MultiPersonIconView = rootView.requireViewById(R.id.avatars)
    val namesText: TextView = rootView.requireViewById(R.id.namesText)
    val remainingParticipantsText: TextView = rootView.requireViewById(R.id.remainingParticipantsText)
    override fun getRoot() = rootView
}

/**
 * All eight views are looked up at construction, so the layout must hold every one of them, even
 * if a caller shows only some.
 */
class MultiPersonIconBinding(private val rootView: View) : ViewBinding {
    val imageSingle: ImageView = rootView.requireViewById(R.id.imageSingle)
    val imageFirstOfTwo: ImageView = rootView.requireViewById(R.id.imageFirstOfTwo)
    val imageSecondOfTwo: ImageView = rootView.requireViewById(R.id.imageSecondOfTwo)
    val imageFirstOfThree: ImageView = rootView.requireViewById(R.id.imageFirstOfThree)
    val imageSecondOfThree: ImageView = rootView.requireViewById(R.id.imageSecondOfThree)
    val imageThirdOfThree: ImageView = rootView.requireViewById(R.id.imageThirdOfThree)
    val groupOfTwo: View = rootView.requireViewById(R.id.groupOfTwo)
    val groupOfThree: View = rootView.requireViewById(R.id.groupOfThree)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            MultiPersonIconBinding(inflateMerge(inflater, R.layout.multi_person_icon, parent))
    }
}

class PhoneNumberInputBinding(private val rootView: View) : ViewBinding {
    val codePicker: CountryCodePicker = rootView.requireViewById(R.id.codePicker)
    val phoneNumberInput: EditText = rootView.requireViewById(R.id.phoneNumberInput)
    val container: View = rootView.requireViewById(R.id.container)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PhoneNumberInputBinding(inflateRoot(inflater, R.layout.phone_number_input, parent, attachToParent))
    }
}

class TimerCountDownBinding(private val rootView: View) : ViewBinding {
    val secondText: TextView = rootView.requireViewById(R.id.secondText)
    val secondText2: TextView = rootView.requireViewById(R.id.secondText2)
    val minuteText: TextView = rootView.requireViewById(R.id.minuteText)
    val hourText: TextView = rootView.requireViewById(R.id.hourText)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            TimerCountDownBinding(inflateRoot(inflater, R.layout.timer_count_down, parent, attachToParent))
    }
}

/** Shared by the grid and small exhibitor layouts, which hold the same views. */
open class ExhibitorInfoBinding(private val rootView: View) : ViewBinding {
    /**
     * The fields are declared here rather than in the subclasses, so both exhibitor layouts must
     * contain all five ids. A missing id throws from this constructor whichever subclass is being
     * built.
     */
    val iconPlaceholderText: TextView = rootView.requireViewById(R.id.iconPlaceholderText)
    val typeText: TextView = rootView.requireViewById(R.id.typeText)
    val boothText: TextView = rootView.requireViewById(R.id.boothText)
    val nameText: TextView = rootView.requireViewById(R.id.nameText)
    val logoImage: ImageView = rootView.requireViewById(R.id.logoImage)
    override fun getRoot() = rootView
}

/**
 * rootView is passed up as a plain parameter, not kept as a property, so getRoot and every field
 * come from ExhibitorInfoBinding. This class adds only the factory for its own layout.
 */
class GridExhibitorInfoBinding(rootView: View) : ExhibitorInfoBinding(rootView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            GridExhibitorInfoBinding(inflateRoot(inflater, R.layout.grid_exhibitor_info, parent, attachToParent))
    }
}

/**
 * Differs from GridExhibitorInfoBinding only in the layout its inflate uses, so code can read
 * either binding through an ExhibitorInfoBinding reference.
 */
class SmallExhibitorInfoBinding(rootView: View) : ExhibitorInfoBinding(rootView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SmallExhibitorInfoBinding(inflateRoot(inflater, R.layout.small_exhibitor_info, parent, attachToParent))
    }
}

class UserInfoBinding(private val rootView: View) : ViewBinding {
    val nameText: TextView = rootView.requireViewById(R.id.nameText)
    val jobText: TextView = rootView.requireViewById(R.id.jobText)
    val companyText: TextView = rootView.requireViewById(R.id.companyText)
    val photoImage: ImageView = rootView.requireViewById(R.id.photoImage)
    val initialText: TextView = rootView.requireViewById(R.id.initialText)
    val onlineIndicatorImage: ImageView = rootView.requireViewById(R.id.onlineIndicatorImage)
    val videoIndicator: View = rootView.requireViewById(R.id.videoIndicator)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            UserInfoBinding(inflateRoot(inflater, R.layout.user_info, parent, attachToParent))
    }
}
