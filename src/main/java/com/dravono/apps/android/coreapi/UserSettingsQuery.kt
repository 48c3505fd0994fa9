/*
 * Response types of the user settings query; exhibitors and events share the id-only Node type.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.Core_LanguageEnum

/** The signed-in user's exhibitors, events and profile language. */
class UserSettingsQuery {
    data class Data(val myExhibitors: MyExhibitors, val events: Events?, val language: Language?)
    data class MyExhibitors(val nodes: List<Node>)
    data class Events(val nodes: List<Node>)
    data class Node(val id: String)
    data class Language(val user: User?)
    data class User(val onCore_SelfUser: OnCore_SelfUser?)
    /**
     * The language sits behind four nullable steps: language, user, the self-user branch, and the
     * value itself.
     */
    data class OnCore_SelfUser(val language: Core_LanguageEnum?)
}
