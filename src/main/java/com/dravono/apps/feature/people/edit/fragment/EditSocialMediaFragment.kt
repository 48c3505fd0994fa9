/*
 * A fragment with no views or behaviour of its own; its only state is the communicator that member
 * injection fills in before use.
 */
package com.dravono.apps.feature.people.edit.fragment

import androidx.fragment.app.Fragment
import com.dravono.apps.feature.people.edit.EditCommunicator
import javax.inject.Inject

/** The social-media page: the editor has no such page yet, so this holds only the field its members injector sets. */
internal class EditSocialMediaFragment : Fragment() {
    @Inject lateinit var communicator: EditCommunicator
}
