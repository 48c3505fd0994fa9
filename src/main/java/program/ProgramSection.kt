package program

/** The titled part of a program card that a clicked program was listed under. */
data class ProgramSection(val title: String)
