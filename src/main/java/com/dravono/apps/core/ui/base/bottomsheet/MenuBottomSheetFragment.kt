/*
 * Inflates a menu resource into a column of text rows and reports a tap through the fragment
 * result API. newInstance packs the menu, the caller's payload and the result key into the
 * arguments. The listener object reads the same keys back, so the parent registers with its child
 * fragment manager and shows the sheet there.
 */
package com.dravono.apps.core.ui.base.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** How the menu sheet looks: whether it shows the menu's title row. */
data class MenuBottomSheetConfig(val showTitle: Boolean)

/**
 * A sheet listing a menu resource's visible items. A tap closes it and hands the item id, with the
 * caller's payload, to the parent fragment under [prefix] (see [MenuBottomSheetResultListener]).
 */
class MenuBottomSheetFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // The popup is never shown. It only supplies an inflater and a Menu to read items from,
        // anchored to a throwaway view.
        val popup = PopupMenu(inflater.context, View(inflater.context))
        popup.menuInflater.inflate(args.getInt(MENU), popup.menu)
        val menu = popup.menu
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                // Hidden items get no row; the rest keep the menu's order.
                if (!item.isVisible) continue
                addView(TextView(context).apply {
                    id = item.itemId
                    text = item.title
                    // Raw pixels, not dp.
                    setPadding(48, 32, 48, 32)
                    setOnClickListener {
                        // Sent to the manager holding this sheet under the prefix key, with the
                        // payload handed back unchanged. A missing prefix throws here.
                        setFragmentResult(args.getString(PREFIX)!!, @Suppress("DEPRECATION") bundleOf(PAYLOAD to args.getParcelable<Parcelable>(PAYLOAD), ITEM to item.itemId))
                        dismiss()
                    }
                })
            }
        }
    }

    companion object {
        internal const val MENU = "menu"
        internal const val PAYLOAD = "payload"
        internal const val PREFIX = "prefix"
        internal const val ITEM = "item"
        private const val CONFIG = "showTitle"

        /**
         * The payload must be Parcelable so it can ride in the arguments and come back in the
         * result.
         */
        fun <P : Parcelable> newInstance(menuResId: Int, payload: P, prefix: String, config: MenuBottomSheetConfig) =
            MenuBottomSheetFragment().apply {
                arguments = bundleOf(MENU to menuResId, PAYLOAD to payload, PREFIX to prefix, CONFIG to config.showTitle)
            }
    }
}

/** Receives the item a [MenuBottomSheetFragment] shown from [fragment] reports under [prefix]. */
object MenuBottomSheetResultListener {
    fun <P : Parcelable> register(fragment: Fragment, prefix: String, onItem: (P, Int) -> Unit) {
        // With the fragment as lifecycle owner, a result sent while it is stopped waits until it
        // starts, and a later register for the same prefix replaces this one. The cast to P is
        // unchecked, so P must match the payload type given to newInstance.
        fragment.childFragmentManager.setFragmentResultListener(prefix, fragment) { _, result ->
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            onItem(result.getParcelable<Parcelable>(MenuBottomSheetFragment.PAYLOAD) as P, result.getInt(MenuBottomSheetFragment.ITEM))
        }
    }
}
