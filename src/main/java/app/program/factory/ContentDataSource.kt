package app.program.factory

import javax.inject.Inject

/** The program's contents; held by schedule.ProgramData. */
class ContentDataSource @Inject constructor()
