/*
 * An exhibitor location's id and name, as listed in ExhibitorDetailData.
 */
package app.exhibitor

data class ExhibitorLocation(val id: String, val name: String)
