/*
 * Pages through one PersonFragment per person in the activity's Intent and titles the activity
 * with the shown person's full name. With no users list, it loads the Intent's user id and then
 * appends that one page. The pager lives only between onCreateView and onDestroyView, while people
 * and the name load last from onCreate to onDestroy, so changes made without a view appear when
 * the adapter is rebuilt.
 */
package com.dravono.apps.feature.people

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dravono.apps.android.coreapi.UserQuery
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.feature.people.PeopleCarouselActivity.Companion.EXTRA_EVENT_ID
import com.dravono.apps.feature.people.PeopleCarouselActivity.Companion.EXTRA_POSITION
import com.dravono.apps.feature.people.PeopleCarouselActivity.Companion.EXTRA_USERS
import com.dravono.apps.feature.people.PeopleCarouselActivity.Companion.EXTRA_USER_ID
import com.dravono.apps.feature.people.person.PersonFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import profile.BasicInfo

/**
 * The start of the person screen's navigation: pages through the activity's people, one PersonFragment
 * each, and titles the toolbar with the shown person's name.
 */
class PeopleCarouselFragment : Fragment() {

    /**
     * The adapter reads this list on every call, so each change to it must also be reported to the
     * adapter.
     */
    private val people = mutableListOf<BasicInfo>()
    private var position = 0
    private var pager: ViewPager2? = null
    private var nameLoad: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = requireActivity().intent
        position = intent.getIntExtra(EXTRA_POSITION, 0)
        @Suppress("DEPRECATION")
        val users = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra(EXTRA_USERS, BasicInfo::class.java)
        } else {
            intent.getParcelableArrayListExtra(EXTRA_USERS)
        }
        // A null users list means the Intent came from intentForUserId; with neither extra
        // present, the carousel stays empty.
        if (users != null) people.addAll(users) else intent.getStringExtra(EXTRA_USER_ID)?.let(::loadName)
    }

    /** Opened by id, the page opens once the user's name is loaded (nameless when it can't be). */
    private fun loadName(userId: String) {
        // Only the first emission is used. An error or a missing person still adds a page with
        // empty names, so a null firstName gives Person(id, "", lastName).
        nameLoad = (requireActivity().application as LeapApplication).graph.coreDataRepository.getUser(userId)
            .firstOrError()
            .map { data -> data.person().let { BasicInfo.Person(userId, it?.firstName.orEmpty(), it?.lastName.orEmpty()) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ addPage(it) }, { addPage(BasicInfo.Person(userId, "", "")) })
    }

    /**
     * Takes the public person from whichever user variant the query returned, trying public, then
     * connection, then self, and gives null when none matches.
     */
    private fun UserQuery.Data.person() = user?.run {
        (onCore_PublicUser?.publicUser ?: onCore_ConnectionUser?.connectionUser?.publicUser ?: onCore_SelfUser?.selfUser?.publicUser)?.publicPerson
    }

    private fun addPage(person: BasicInfo.Person) {
        people.add(BasicInfo.User(person.id, person))
        // The pager is still null if the load finishes before onViewCreated; the adapter created
        // later then counts the added person.
        pager?.adapter?.notifyItemInserted(people.lastIndex)
        showTitle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager2(inflater.context).apply { id = R.id.people_carousel_pager }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager = view as ViewPager2
        pager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount() = people.size
            override fun createFragment(position: Int): Fragment =
                PersonFragment.newInstance(people[position], requireActivity().intent.getStringExtra(EXTRA_EVENT_ID))
            // Ids come from each BasicInfo's hashCode, and containsItem answers by the same rule,
            // so FragmentStateAdapter keeps the right fragments when a removal shifts positions.
            override fun getItemId(position: Int) = people[position].hashCode().toLong()
            override fun containsItem(itemId: Long) = people.any { it.hashCode().toLong() == itemId }
        }
        // Jumps to the start page without animation before the callback is registered, so this
        // jump does not go through onPageSelected.
        pager.setCurrentItem(position, false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@PeopleCarouselFragment.position = position
                showTitle()
            }
        })
        this.pager = pager
        showTitle()
    }

    private fun showTitle() {
        people.getOrNull(position)?.let { requireActivity().title = it.person.fullName }
    }

    /** Drops the shown page; the activity closes with the last one. */
    fun removeCurrentPage() {
        if (position !in people.indices) return
        people.removeAt(position)
        // Removing the last person closes the activity instead of leaving an empty pager.
        if (people.isEmpty()) return requireActivity().finish()
        // position is kept, so when the person at index 2 of 4 is removed, the title moves to the
        // person who was at index 3.
        pager?.adapter?.notifyItemRemoved(position)
        showTitle()
    }

    override fun onDestroyView() {
        // Dropped with the view, so a late name load won't notify a pager that no longer exists.
        pager = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The name load is disposed only here, so a load that finishes after onDestroyView still
        // adds its person to people.
        nameLoad?.dispose()
        super.onDestroy()
    }
}
