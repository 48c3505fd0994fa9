package app.eventview

/** A section of an event's app (people, exhibitors, products, program or map). */
data class EventView(val id: String, val name: String, val type: Type) {
    enum class Type { PEOPLE, EXHIBITORS, PRODUCTS, PLANNING, MAP }
}
