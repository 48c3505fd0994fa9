/*
 * Shows a scanned business card or profile image in a dialog from a URI passed in its arguments.
 */
package com.dravono.apps.core.ui.utils.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dravono.apps.core.ui.utils.ImageLoader

/** A scanned business card or profile image, full size. */
class ScannedImageFragment : DialogFragment() {
    /**
     * The whole view is one ImageView built in code, with no layout file.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).also {
            // The URI becomes text for ImageLoader's one-argument load, so the view gets no
            // drawable and keeps that text as its content description.
            @Suppress("DEPRECATION")
            ImageLoader.load(it, requireArguments().getParcelable<Uri>(URI).toString())
        }

    companion object {
        private const val URI = "uri"
        /**
         * Creating the fragment here sets the argument that onCreateView reads, and
         * requireArguments throws when arguments are missing.
         */
        fun newInstance(uri: Uri) = ScannedImageFragment().apply { arguments = bundleOf(URI to uri) }
    }
}
