package com.dravono.apps.android.ui.me

import app.people.model.ConnectionState
import com.dravono.apps.data.model.SelfUser
import profile.BasicInfo

/** The signed-in user as the Me tab's header shows it. */
data class MeUser(val userId: String, val data: BasicInfo.Person, val status: ConnectionState? = null) {
    companion object {
        fun from(user: SelfUser) = MeUser(user.userId, BasicInfo.Person(user.userId, user.firstName, user.lastName, user.jobTitle, companyName = user.companyName))
    }
}
