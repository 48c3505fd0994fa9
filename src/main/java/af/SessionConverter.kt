package af

import javax.inject.Inject

/** Converts the schedule's sessions; handed to ProgramSession. */
class SessionConverter @Inject constructor()
