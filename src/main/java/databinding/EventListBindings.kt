package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dravono.apps.android.leap.R

// View bindings of the community event list's layouts, written by hand in the form the build would generate.

class EventSummaryBinding(val root: View) {
    val bannerImage: ImageView = root.requireViewById(R.id.bannerImage)
    val titleText: TextView = root.requireViewById(R.id.titleText)
    val dateText: TextView = root.requireViewById(R.id.dateText)
    val virtualBadgeText: TextView = root.requireViewById(R.id.virtualBadgeText)
    val separatorView: View = root.requireViewById(R.id.separatorView)
    val arrowButton: Button = root.requireViewById(R.id.arrowButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            EventSummaryBinding(inflateRoot(inflater, R.layout.event_summary, parent, attachToParent))
    }
}

class EventSummaryContentBinding(val root: View) {
    val bannerImage: ImageView = root.requireViewById(R.id.bannerImage)
    val titleText: TextView = root.requireViewById(R.id.titleText)
    val dateText: TextView = root.requireViewById(R.id.dateText)
    val virtualBadgeText: TextView = root.requireViewById(R.id.virtualBadgeText)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            EventSummaryContentBinding(inflateRoot(inflater, R.layout.event_summary_content, parent, attachToParent))
    }
}

class EventSummarySmallBinding(val root: View) {
    val eventSummerySmallIncluded = EventSummaryContentBinding(root.requireViewById(R.id.eventSummerySmallIncluded))

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            EventSummarySmallBinding(inflateRoot(inflater, R.layout.event_summary_small, parent, attachToParent))
    }
}

class SuggestedEventSummaryBinding(val root: View) {
    val topBar: View = root.requireViewById(R.id.topBar)
    val eventSummaryBigIncluded = EventSummaryBinding(root.requireViewById(R.id.eventSummaryBigIncluded))

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SuggestedEventSummaryBinding(inflateRoot(inflater, R.layout.suggested_event_summary, parent, attachToParent))
    }
}

class ContentItemBinding(val root: View) {
    val titleText: TextView = root.requireViewById(R.id.titleText)
    val contentButton: Button = root.requireViewById(R.id.contentButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ContentItemBinding(inflateRoot(inflater, R.layout.content_item, parent, attachToParent))
    }
}
