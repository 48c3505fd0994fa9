/*
 * Holds the edited profile in a BehaviorSubject. updateProfile and updateCustomField push a new
 * profile, profile reads the latest, and profileUpdates replays it to each new subscriber.
 */
package com.dravono.apps.feature.people.edit

import app.customfield.CustomField
import editprofile.EditableProfile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The profile being edited, shared by the edit pages of one [EditProfileActivity]: each page
 * reads it, writes its changes back and hears the others' changes.
 */
class EditCommunicator(initial: EditableProfile) {

    private val subject = BehaviorSubject.createDefault(initial)

    /**
     * Never null: the subject starts with a value and nothing here ends it.
     */
    val profile: EditableProfile
        get() = subject.value!!

    /** The current profile at once, then each change. */
    val profileUpdates: Observable<EditableProfile>
        get() = subject

    fun updateProfile(profile: EditableProfile) {
        subject.onNext(profile)
    }

    /** Puts [field] in place of the profile's field with the same id. */
    fun updateCustomField(field: CustomField) {
        // A profile without custom fields is left as is, and nothing is emitted.
        val fieldMap = profile.customFieldMap ?: return
        // Every field with that id, in any section, is replaced.
        val fields = fieldMap.fieldMap.mapValues { (_, list) -> list.map { if (it.id == field.id) field else it } }
        updateProfile(profile.copy(customFieldMap = fieldMap.copy(fieldMap = fields)))
    }
}
