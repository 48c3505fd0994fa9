package entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The user's own rating, note and tags on a contact. */
@Entity
data class ContactInfo(@PrimaryKey val contactId: String, val rating: Double?, val note: String?, val tags: List<String>?)
