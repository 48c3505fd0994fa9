/*
 * Header row keyed by its text, so headers with equal text share a key.
 */
package exhibitor

import com.dravono.apps.core.ui.base.recycler.header.Header

data class TextHeader(override val text: String) : ExhibitorListItem(), Header {

    override fun key(): String = text

    override fun toString(): String = "Header(text=$text)"
}
