/*
 * Room table of distinct tag strings, with the tag itself as the key.
 */
package contact

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "contact_tag")
data class ContactTag(@PrimaryKey val tag: String)
