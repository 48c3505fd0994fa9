package roundtable

/** How a round table's room is held. */
enum class RoundTableType { ROUNDTABLE_VIDEO, ROUNDTABLE_AUDIO }
