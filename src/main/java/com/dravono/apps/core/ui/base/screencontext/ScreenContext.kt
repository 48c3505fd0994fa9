/*
 * A screen's context is either an event or a community. The view model resolves it to a subtitle
 * from the cached event, and the binder fetches that view model for an activity and passes a
 * subtitle on once, when there is one.
 */
package com.dravono.apps.core.ui.base.screencontext

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.data.EventRepository
import javax.inject.Inject

/** What a screen is shown for. */
sealed class ScreenContext {
    data class Event(val eventId: String) : ScreenContext()
    data class Community(val communityId: String) : ScreenContext()
}

/** The subtitle of a screen: the title of the event it shows, from the event cache. */
class ScreenContextViewModel @Inject constructor(private val eventRepository: EventRepository) : ViewModel() {
    /**
     * A community never gets a subtitle, and an event that isn't cached also gives null.
     */
    fun subtitle(context: ScreenContext): String? = when (context) {
        is ScreenContext.Event -> eventRepository.getCachedEvent(context.eventId)?.title
        is ScreenContext.Community -> null
    }
}

/** Shows a screen's context as its subtitle. */
object ScreenContextBinder {
    fun bind(activity: ComponentActivity, factory: ViewModelProvider.Factory, context: ScreenContext, onSubtitle: (String) -> Unit) {
        // Called once. Nothing is passed on when the subtitle is null, and a later cache fill is
        // not picked up.
        ViewModelProvider(activity, factory)[ScreenContextViewModel::class.java].subtitle(context)?.let(onSubtitle)
    }
}
