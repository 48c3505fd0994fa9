package schedule

import javax.inject.Inject

/** The schedule's program list holder; built by ProgramListFactory. */
class ProgramList @Inject constructor()
