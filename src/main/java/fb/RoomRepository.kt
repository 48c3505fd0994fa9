package fb

import javax.inject.Inject

/** The session rooms (round tables, live streams) a program detail opens; held by ProgramDetail. */
class RoomRepository @Inject constructor()
