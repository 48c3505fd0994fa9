/*
 * getToolbar may return null, so callers must cope with no toolbar.
 */
package com.dravono.apps.core.ui.base

import androidx.appcompat.widget.Toolbar

/** A fragment that brings its own toolbar. */
interface ToolbarFragment {
    fun getToolbar(): Toolbar?
}
