package schedule

import af.SessionConverter
import bf.RoomConverter
import javax.inject.Inject

/** A schedule session's converters; built by ProgramSessionFactory. */
class ProgramSession @Inject constructor(val sessionConverter: SessionConverter, val roomConverter: RoomConverter)
