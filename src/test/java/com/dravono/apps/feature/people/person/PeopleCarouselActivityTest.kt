package com.dravono.apps.feature.people.person

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.data.model.SelfUser
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.BasicInfo

@RunWith(RobolectricTestRunner::class)
class PeopleCarouselActivityTest {
    private val app = ApplicationProvider.getApplicationContext<LeapApplication>()

    @Test
    fun carouselOpensTheGivenPersonPageWithTheBackendCards() {
        app.graph.backend.signIn("ada@leap.test", "harbour")
        app.graph.sessionManager.safeSelfUser = SelfUser("u-1", "Ada", "Moreau", "ada@leap.test")
        val people = listOf("u-3" to "Cy", "u-4" to "Di").map { (id, name) -> BasicInfo.User(id, BasicInfo.Person(id, name, "")) }
        Robolectric.buildActivity(PeopleCarouselActivity::class.java, PeopleCarouselActivity.newIntent(app, people, 1, null)).setup().use {
            val page = (1..100).firstNotNullOfOrNull { _ ->
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(30)
                it.get().supportFragmentManager.fragments.filterIsInstance<PersonFragment>().firstOrNull { f ->
                    f.isResumed && (f.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 1
                }
            }
            assertEquals("u-4", page?.viewModel?.userId)
        }
    }
}
