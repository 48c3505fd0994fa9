package entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A person met through a scan. */
@Entity
data class ScannedConnection(@PrimaryKey val userId: String, val firstName: String?, val lastName: String?, val company: String?)
