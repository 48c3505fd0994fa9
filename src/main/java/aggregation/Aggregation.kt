/*
 * A grouping carries only an id, and DateAggregation instances compare equal by that id.
 */
package aggregation

/** How a program list is grouped (by day, by track...). */
interface Aggregation {
    val id: String
}

/** Groups the program by day: the list is limited to the chosen day. */
data class DateAggregation(override val id: String) : Aggregation
