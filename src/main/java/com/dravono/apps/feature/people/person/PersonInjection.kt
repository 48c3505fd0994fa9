/*
 * Injects PersonFragment by hand. A members injector sets the mask store, download manager and
 * navigator, and then a view model factory is attached.
 */
package com.dravono.apps.feature.people.person

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.android.leap.AppGraph
import com.dravono.apps.core.ui.base.screencontext.ScreenContextViewModel
import download.DownloadManager

/** Sets PersonFragment's injected fields from the app's graph, its view model's parts included. */
fun AppGraph.inject(fragment: PersonFragment) {
    // A new DownloadManager is created for each injected fragment.
    PersonFragmentMembersInjector.create({ maskStore }, { DownloadManager(application) }, { navigator }).injectMembers(fragment)
    fragment.viewModelFactory = object : ViewModelProvider.Factory {
        // The result is cast to T without a check. It holds only for the two classes handled here.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            // The whole person graph is rebuilt whenever the provider asks for this view model.
            PersonViewModel::class.java -> personViewModel()
            else -> ScreenContextViewModel(eventRepository)
        } as T
    }
}
