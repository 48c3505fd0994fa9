/*
 * A singleton person card with view type Int.MAX_VALUE and no data of its own.
 */
package com.dravono.apps.feature.people.person

object TrailingSection : PersonCard() {
    override val viewType = Int.MAX_VALUE
}
