package com.dravono.apps.android.ui.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.people.model.ConnectionState
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.ui.base.recycler.ColoringStorage
import contact.ContactTag
import contact.TaggedContact
import d9.CardsFacade
import io.reactivex.rxjava3.disposables.CompositeDisposable
import k9.ContactItem
import logging.Logger
import mc.ItemContactBinding
import profile.BasicInfo

/**
 * The signed-in user's contacts, opened from the Me tab: the section of their tags, then the contacts in the saved
 * sort mode. Opened with a tag (ContactsNavigationDirections.tagContacts), it lists only that tag's contacts.
 */
class ContactsFragment : Fragment(R.layout.fragment_contacts) {

    private val graph get() = (requireContext().applicationContext as LeapApplication).graph
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.sortModeButton).setOnClickListener { findNavController().navigate(ContactsNavigationDirections.openSortMode()) }
        view.requireViewById<View>(R.id.offlineScansButton).setOnClickListener { findNavController().navigate(ContactsNavigationDirections.openOfflineScans()) }
        val list = view.requireViewById<RecyclerView>(R.id.contactsList)
        val tag = arguments?.getString("tag")
        disposables.add(graph.coreDataRepository.getContacts()
            .subscribeOn(graph.schedulerProvider.ioScheduler)
            .observeOn(graph.schedulerProvider.mainScheduler)
            .subscribe({ contacts ->
                val sorted = when (graph.contactsSortModeManager.sortMode) {
                    ContactsSortMode.NAME -> contacts.sortedBy { "${it.contact.firstName} ${it.contact.lastName}".lowercase() }
                    ContactsSortMode.DATE -> contacts.sortedByDescending { it.contact.connected }
                }
                list.adapter = if (tag == null) {
                    ContactsAdapter(contacts.flatMap { it.tags }.distinct().sortedBy { it.tag }, sorted)
                } else {
                    ContactsAdapter(emptyList(), sorted.filter { ContactTag(tag) in it.tags })
                }
            }, { Logger.e(it, "Error loading the contacts") }))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /** The tags' section when there are tags, then a row a contact. */
    private inner class ContactsAdapter(private val tags: List<ContactTag>, private val contacts: List<TaggedContact>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val coloringStorage = ColoringStorage(requireContext())
        private val sections = if (tags.isEmpty()) 0 else 1
        private val items = contacts.map {
            ContactItem(ContactItem.Profile(ContactItem.Data("${it.contact.firstName} ${it.contact.lastName}", it.contact.position, it.contact.image, null), null))
        }

        override fun getItemCount() = sections + items.size

        override fun getItemViewType(position: Int) = if (position < sections) R.layout.cards_facade else R.layout.item_contact

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == R.layout.cards_facade) {
                ContactsSectionViewHolder(coloringStorage, CardsFacade.inflate(inflater, parent, false)) {
                    findNavController().navigate(ContactsNavigationDirections.tagContacts(it.tag))
                }
            } else {
                ContactViewHolder(ItemContactBinding.inflate(inflater, parent, false)) { item -> openContact(contacts[items.indexOfFirst { it === item }]) }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
            is ContactsSectionViewHolder -> holder.bind(tags, coloringStorage.currentColoring)
            else -> (holder as ContactViewHolder).bind(items[position - sections], coloringStorage.currentColoring)
        }
    }

    private fun openContact(tagged: TaggedContact) = with(tagged.contact) {
        val person = BasicInfo.Person(id, firstName, lastName, position, image, company)
        startActivity(graph.navigator.personDetails(requireContext(), BasicInfo.Contact(id, person, ConnectionState.CONNECTED)))
    }
}
