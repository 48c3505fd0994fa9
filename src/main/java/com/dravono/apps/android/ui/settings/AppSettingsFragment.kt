package com.dravono.apps.android.ui.settings

import androidx.fragment.app.Fragment
import com.dravono.apps.android.leap.R

/** The app settings destination of the Me tab (opened by action_meFragment_to_appSettingsFragment). */
class AppSettingsFragment : Fragment(R.layout.fragment_placeholder)
