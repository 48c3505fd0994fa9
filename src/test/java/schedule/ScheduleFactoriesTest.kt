/*
 * Checks that the schedule factories build a new object on every get and that
 * ProgramSessionFactory wires in the converters its providers return.
 */
package schedule

import af.SessionConverter
import bf.RoomConverter
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

class ScheduleFactoriesTest {

    @Test
    fun factoriesBuildANewInstanceEachCall() {
        assertNotSame(ProgramListFactory.create().get(), ProgramListFactory.create().get())
        val sessions = SessionConverter()
        val rooms = RoomConverter()
        // The providers are lambdas returning fixed instances, so the session must hold those very
        // instances.
        val factory = ProgramSessionFactory.create({ sessions }, { rooms })
        val session = factory.get()
        assertSame(sessions, session.sessionConverter)
        assertSame(rooms, session.roomConverter)
        assertNotSame(session, factory.get())
    }
}
