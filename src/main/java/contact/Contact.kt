/*
 * Room entity for a stored contact, keyed by id, whose status may be null.
 */
package contact

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.ZonedDateTime

@Entity
data class Contact(
  @PrimaryKey
  val id: String,
  val firstName: String,
  val lastName: String,
  val position: String?,
  val company: String?,
  val image: String?,
  val status: ConnectionStatus?,
  val connected: ZonedDateTime?,
  val type: ContactType
)
