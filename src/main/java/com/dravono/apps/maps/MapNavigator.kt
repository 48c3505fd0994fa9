/*
 * Lets the map open an exhibitor's details, with the given ContentContext, through an Intent built
 * elsewhere.
 */
package com.dravono.apps.maps

import android.content.Context
import android.content.Intent
import com.dravono.apps.core.data.model.ContentContext

/** Builds the Intents of the screens that the indoor map opens. */
interface MapNavigator {
    fun exhibitorDetails(context: Context, exhibitorId: String, contentContext: ContentContext): Intent
}
