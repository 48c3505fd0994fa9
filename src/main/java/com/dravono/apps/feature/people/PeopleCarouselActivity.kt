package com.dravono.apps.feature.people

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dravono.apps.core.ui.base.carousel.CarouselAdapter
import com.dravono.apps.feature.people.person.PersonFragment
import profile.BasicInfo

/** Pages through people's profiles, starting at one, within an event when one is given. */
class PeopleCarouselActivity : AppCompatActivity(), CarouselAdapter {

    private lateinit var pager: ViewPager2
    private lateinit var people: MutableList<BasicInfo>

    private val pages = object : FragmentStateAdapter(this) {
        override fun getItemCount() = people.size
        override fun createFragment(position: Int): Fragment =
            PersonFragment.newInstance(people[position], intent.getStringExtra(EXTRA_EVENT_ID))
        override fun getItemId(position: Int) = people[position].hashCode().toLong()
        override fun containsItem(itemId: Long) = people.any { it.hashCode().toLong() == itemId }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        people = (readPeople() ?: listOfNotNull(intent.getStringExtra(EXTRA_USER_ID)?.let { BasicInfo.User(it, BasicInfo.Person(it, "", "")) })).toMutableList()
        pager = ViewPager2(this).apply { id = R.id.people_carousel_pager }
        setContentView(pager)
        pager.adapter = pages
        pager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0), false)
    }

    @Suppress("DEPRECATION")
    private fun readPeople(): List<BasicInfo>? = if (Build.VERSION.SDK_INT >= 33) {
        intent.getParcelableArrayListExtra(EXTRA_USERS, BasicInfo::class.java)
    } else {
        intent.getParcelableArrayListExtra(EXTRA_USERS)
    }

    override fun setContextSubtitle(subtitle: String) {
        supportActionBar?.subtitle = subtitle
    }

    override fun setScopeId(scopeId: String) = Unit

    /** Drops the page (a deleted contact); the carousel closes with its last page. */
    override fun removePage(page: Fragment) {
        val index = pager.currentItem
        if (index !in people.indices) return
        people.removeAt(index)
        if (people.isEmpty()) finish() else pages.notifyItemRemoved(index)
    }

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
