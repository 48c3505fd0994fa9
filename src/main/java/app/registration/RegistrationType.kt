/*
 * The known registration types; RegistrationTypeConverter matches API values by these names.
 */
package app.registration

enum class RegistrationType { OPEN, PRIVATE, EXTERNAL }
