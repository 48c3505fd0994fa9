/*
 * Value pair of longitude then latitude as floats, compared by value.
 */
package app.exhibitor

data class Coordinates(val longitude: Float, val latitude: Float) {

}
