/*
 * Implementers must supply refresh; isNotifying answers false unless overridden.
 */
package com.dravono.apps.core.ui.base

/** A view model whose content can be loaded again on request. */
interface Refreshable {
    fun refresh()

    fun isNotifying(): Boolean = false
}
