/*
 * Ratings below 1.0001 map to NOT_GREAT, so 1.0 gives NOT_GREAT and 1.5 gives GREAT.
 */
package rating

import app.meetings.Rating
import javax.inject.Inject

class RatingMapper @Inject constructor() {

    fun levelFor(rating: Float): Rating {
        return if (rating < 1f + 0.0001f) Rating.NOT_GREAT else Rating.GREAT
    }
}
