package com.dravono.apps.feature.people

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import profile.BasicInfo

/** Pages through people's profiles, starting at one, within an event when one is given. */
class PeopleCarouselActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_USERS = "users"
        const val EXTRA_POSITION = "position"
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_EVENT_ID = "event_id"

        fun newIntent(context: Context, users: List<BasicInfo>, position: Int, eventId: String?): Intent =
            Intent(context, PeopleCarouselActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_USERS, ArrayList(users))
                .putExtra(EXTRA_POSITION, position)
                .putExtra(EXTRA_EVENT_ID, eventId)

        fun intent(context: Context, user: BasicInfo, eventId: String? = null): Intent =
            newIntent(context, listOf(user), 0, eventId)

        fun intentForUserId(context: Context, userId: String, eventId: String? = null): Intent =
            Intent(context, PeopleCarouselActivity::class.java)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_EVENT_ID, eventId)
    }
}
