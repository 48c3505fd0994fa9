/*
 * EditProfileActivity's attach callback sets all three fields, with a fresh UriGenerator and
 * TmpFileManager on every attach. Reading one before that throws
 * UninitializedPropertyAccessException.
 */
package com.dravono.apps.feature.people.edit.fragment

import androidx.fragment.app.Fragment
import com.dravono.apps.feature.people.edit.EditCommunicator
import file.TmpFileManager
import javax.inject.Inject
import uri.UriGenerator

/** The general-info page: the editor has no such page yet, so this holds only the fields its members injector sets. */
internal class EditGeneralInfoFragment : Fragment() {
    @Inject lateinit var communicator: EditCommunicator
    @Inject lateinit var uriGenerator: UriGenerator
    @Inject lateinit var tmpFileManager: TmpFileManager
}
