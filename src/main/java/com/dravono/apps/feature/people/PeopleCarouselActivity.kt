/*
 * Hosts the person screen's carousel and builds the Intents that open it: several people with a
 * start position, one person, or only a user id, each with an optional event id. It installs a
 * FragmentFactory so the graph builds the people list, and it serves as the CarouselAdapter that
 * the pages call to set the subtitle or to remove themselves.
 */
package com.dravono.apps.feature.people

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.core.ui.base.carousel.CarouselAdapter
import com.dravono.apps.feature.people.list.list.PeopleListFragment
import profile.BasicInfo

/**
 * Pages through people's profiles, starting at one, within an event when one is given. The pages sit in
 * the person screen's navigation (person_navigation.xml), whose start is the carousel, under a toolbar.
 */
class PeopleCarouselActivity : AppCompatActivity(), CarouselAdapter {

    /**
     * The factory must be set before super.onCreate, which recreates saved fragments; if it were
     * set later, a restored PeopleListFragment would come from the default factory instead of the
     * graph.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The people list takes its objects through its constructor, from the graph
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == PeopleListFragment::class.java.name) (application as LeapApplication).graph.peopleListFragment()
                else super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_people_carousel)
        setSupportActionBar(findViewById(R.id.people_carousel_toolbar))
    }

    override fun setContextSubtitle(subtitle: String) {
        // With no action bar, the subtitle is dropped.
        supportActionBar?.subtitle = subtitle
    }

    override fun setScopeId(scopeId: String) = Unit

    /** Drops the page (a deleted contact); the carousel closes with its last page. */
    override fun removePage(page: Fragment) {
        (page.parentFragment as? PeopleCarouselFragment)?.removeCurrentPage()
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

        /**
         * Makes a list of one person at position 0.
         */
        fun intent(context: Context, user: BasicInfo, eventId: String? = null): Intent =
            newIntent(context, listOf(user), 0, eventId)

        /**
         * Carries no users list, only the id, so PeopleCarouselFragment loads the user's name
         * before it adds the single page.
         */
        fun intentForUserId(context: Context, userId: String, eventId: String? = null): Intent =
            Intent(context, PeopleCarouselActivity::class.java)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_EVENT_ID, eventId)
    }
}
