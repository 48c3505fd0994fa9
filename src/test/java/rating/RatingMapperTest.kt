/*
 * Checks where RatingMapper.levelFor puts the border between NOT_GREAT and GREAT.
 */
package rating

import app.meetings.Rating
import org.junit.Assert.assertEquals
import org.junit.Test

class RatingMapperTest {

    @Test
    fun onlyScoresAboveOneAreGreat() {
        val mapper = RatingMapper()
        assertEquals(Rating.NOT_GREAT, mapper.levelFor(Rating.NOT_GREAT.value))
        // 1.00005f, just above one, still counts as NOT_GREAT, while 2f is GREAT.
        assertEquals(Rating.NOT_GREAT, mapper.levelFor(1.00005f))
        assertEquals(Rating.GREAT, mapper.levelFor(2f))
        assertEquals(Rating.GREAT, mapper.levelFor(Rating.GREAT.value))
    }
}
