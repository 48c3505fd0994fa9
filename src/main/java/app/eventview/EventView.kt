/*
 * A section's id, name, kind and optional tab names; tabs defaults to null when omitted.
 */
package app.eventview

/** A section of an event's app (people, exhibitors, products, program, map or the user's visits, with its tabs). */
data class EventView(val id: String, val name: String, val type: Type, val tabs: List<String>? = null) {
    enum class Type { PEOPLE, EXHIBITORS, PRODUCTS, PLANNING, MAP, MY_VISITS }
}
