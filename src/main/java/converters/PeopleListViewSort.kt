/*
 * Sort orders for the people list; UNKNOWN covers unmatched values.
 */
package converters

enum class PeopleListViewSort {
    DEFAULT,
    NAME,
    CREATED_AT,
    UNKNOWN
}
