package com.dravono.apps.android.ui.contacts

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.android.leap.R

/**
 * The sort-mode destination (ContactsNavigationDirections.openSortMode): the picked mode is saved by
 * ContactsSortModeManager, and the contacts list applies it on return.
 */
class ContactsSortModeFragment : Fragment(R.layout.fragment_contacts_sort_mode) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = (requireContext().applicationContext as LeapApplication).graph.contactsSortModeManager
        mapOf(R.id.sortByNameButton to ContactsSortMode.NAME, R.id.sortByDateButton to ContactsSortMode.DATE).forEach { (id, mode) ->
            view.requireViewById<RadioButton>(id).apply {
                isChecked = manager.sortMode == mode
                setOnClickListener {
                    manager.setSortMode(mode)
                    findNavController().popBackStack()
                }
            }
        }
    }
}
