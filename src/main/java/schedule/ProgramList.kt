package schedule

import javax.inject.Inject

/** The schedule's program list holder; built by NoArgProgramFactory. */
class ProgramList @Inject constructor()
