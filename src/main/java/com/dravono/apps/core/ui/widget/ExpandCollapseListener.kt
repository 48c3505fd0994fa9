/*
 * Adapts two optional callbacks to a menu item's action-view expand and collapse events, returning
 * true from both so each change goes ahead.
 */
package com.dravono.apps.core.ui.widget

import android.view.MenuItem

class ExpandCollapseListener(
    private val onMenuExpanded: () -> Unit = {},
    private val onMenuCollapsed: () -> Unit = {}
) : MenuItem.OnActionExpandListener {

  override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
    onMenuCollapsed()
    return true
  }

  override fun onMenuItemActionExpand(item: MenuItem): Boolean {
    onMenuExpanded()
    return true
  }
}
