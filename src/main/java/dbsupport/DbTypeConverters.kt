/*
 * Room calls these pairs to store a ZonedDateTime as ISO text and a string list as one joined
 * column.
 */
package dbsupport

import androidx.room.TypeConverter
import java.time.ZonedDateTime

/** Column forms of the types Room does not store by itself. */
class DbTypeConverters {
    @TypeConverter fun fromDate(value: ZonedDateTime?): String? = value?.toString()
    @TypeConverter fun toDate(value: String?): ZonedDateTime? = value?.let(ZonedDateTime::parse)
    @TypeConverter fun fromList(value: List<String>?): String? = value?.joinToString("\u001F")
    /**
     * An empty column reads back as an empty list, so an empty list round-trips.
     */
    @TypeConverter fun toList(value: String?): List<String>? = value?.let { if (it.isEmpty()) emptyList() else it.split("\u001F") }
}
