/*
 * Kind of a Contact row, either USER or CONTACT.
 */
package contact

enum class ContactType {
    USER, CONTACT
}
