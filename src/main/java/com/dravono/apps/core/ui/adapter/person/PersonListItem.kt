/*
 * Content wraps a loaded person, while Loading is a single shared object usable in a list of any
 * type because its type parameter is Nothing and T is covariant.
 */
package com.dravono.apps.core.ui.adapter.person

/** A row of a people list: a person, or a placeholder while more are loading. */
sealed class PersonListItem<out T> {
    data class Content<T>(val data: T) : PersonListItem<T>()

    object Loading : PersonListItem<Nothing>()
}
