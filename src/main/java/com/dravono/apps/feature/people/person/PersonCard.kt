/*
 * Base card type; its default id is the concrete class name.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.core.ui.base.WithId

sealed class PersonCard : WithId {
    override val id: String
        get() = this::class.java.name

    abstract val viewType: Int
}
