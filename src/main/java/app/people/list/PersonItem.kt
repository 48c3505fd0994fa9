/*
 * List entries that are either a person profile, identified by that profile's id, or one loading
 * placeholder.
 */
package app.people.list

import com.dravono.apps.core.ui.base.WithId
import com.dravono.apps.core.ui.model.SimplePersonProfile

sealed class PersonItem<T : SimplePersonProfile> : WithId {

    data class Person<T : SimplePersonProfile>(val simpleProfile: T) : PersonItem<T>() {
        override val id = simpleProfile.id
    }

    object LoadingItem : PersonItem<Nothing>() {
        /**
         * The class's canonical name gives the placeholder one constant id.
         */
        override val id: String
            get() = LoadingItem::class.java.canonicalName!!
    }
}
