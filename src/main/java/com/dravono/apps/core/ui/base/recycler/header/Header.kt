/*
 * Implementers expose one non-null text property for a header row.
 */
package com.dravono.apps.core.ui.base.recycler.header

/** A list row that is a section header with a text. */
interface Header {
    val text: String
}
