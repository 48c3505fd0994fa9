package com.dravono.apps.android.ui.contacts

import androidx.fragment.app.Fragment
import com.dravono.apps.android.leap.R

/** The offline scans destination (ContactsNavigationDirections.openOfflineScans). */
class OfflineScansFragment : Fragment(R.layout.fragment_placeholder)
