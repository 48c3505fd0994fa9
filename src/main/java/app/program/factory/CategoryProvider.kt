package app.program.factory

import javax.inject.Inject

/** Gives the sessions' categories; built by ProgramDataFactory. */
class CategoryProvider @Inject constructor()
