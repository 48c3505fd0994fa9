/*
 * Keeps a menu item and a search view together in one value.
 */
package com.dravono.apps.maps

import android.view.MenuItem
import androidx.appcompat.widget.SearchView

class SearchBarHolder(
    val menuItem: MenuItem,
    val searchView: SearchView,
)
