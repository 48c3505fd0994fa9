/*
 * A dialog whose whole content is a ProgressBar and which the user cannot cancel.
 */
package com.dravono.apps.core.ui.base.generic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/** A modal spinner shown while a long call (such as logging out) runs. */
class LoaderDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps no longer close it, so whoever shows it must dismiss it
        // when the call ends.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context)

    companion object {
        fun newInstance(): DialogFragment = LoaderDialogFragment()
    }
}
