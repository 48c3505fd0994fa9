package com.dravono.apps.android.ui.me

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.android.leap.AppGraph
import com.dravono.apps.android.ui.me.language.LanguageActionsRepository
import com.dravono.apps.core.common.StringResourceProvider
import s9.ConfigProvider

/** Sets MeFragment's injected fields from the app's graph, MeViewModel included. */
fun AppGraph.inject(fragment: MeFragment) {
    fragment.viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MeViewModel(
            baseDependencies, application, StringResourceProvider(application), coreDataRepository, appConfigRepository,
            authRepository, scanRepository, preferencesManager, LanguageActionsRepository(application),
        ) as T
    }
    fragment.maskedPersonCommunicator = maskStore
    fragment.config = ConfigProvider()
}
