package entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A badge or card scanned while offline, kept until it is sent. */
@Entity
data class OfflineScan(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val content: String,
    val eventId: String? = null,
    val scannedUserId: String? = null,
    val type: String? = null,
    val scannedAt: Long = System.currentTimeMillis()
)
