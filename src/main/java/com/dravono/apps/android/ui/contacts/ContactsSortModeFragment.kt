package com.dravono.apps.android.ui.contacts

import androidx.fragment.app.Fragment
import com.dravono.apps.android.leap.R

/** The sort-mode destination (ContactsNavigationDirections.openSortMode). */
class ContactsSortModeFragment : Fragment(R.layout.fragment_placeholder)
