package profile

import java.io.Serializable

/** One field of the generic edit screen; the screen hands the list back as a Serializable extra. */
interface EditableField : Serializable
