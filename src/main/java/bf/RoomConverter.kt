package bf

import javax.inject.Inject

/** Converts the schedule's rooms; handed to ProgramSession. */
class RoomConverter @Inject constructor()
