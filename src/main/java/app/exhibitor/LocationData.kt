/*
 * Mapped venue location with an optional category and the exhibitors placed there.
 */
package app.exhibitor

data class LocationData(
    val id: String,
    val name: String,
    val category: String?,
    val exhibitors: List<ExhibitorData>,
)
