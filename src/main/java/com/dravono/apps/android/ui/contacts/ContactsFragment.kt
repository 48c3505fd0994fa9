package com.dravono.apps.android.ui.contacts

import androidx.fragment.app.Fragment
import com.dravono.apps.android.leap.R

/** The contacts destination, opened from the Me tab and by ContactsNavigationDirections.tagContacts. */
class ContactsFragment : Fragment(R.layout.fragment_placeholder)
