/*
 * Maps the two rating choices to fixed scores of 5 and 1.
 */
package app.meetings

enum class Rating(val value: Float) {
    GREAT(5.0F),
    NOT_GREAT(1.0F),
}
