/*
 * Builds an EventLocation. AddressFormatter turns the address fragment into text, and the
 * coordinates are narrowed from Double to Float.
 */
package app.exhibitor

import com.dravono.apps.android.coreapi.fragment.AddressFragment
import com.dravono.apps.core.data.model.AddressFormatter
import javax.inject.Inject

class AddressConverter @Inject constructor(private val addressFormatter: AddressFormatter) {
    /** Coordinates are set only when both latitude and longitude are known. */
    fun convert(address: AddressFragment?, latitude: Double?, longitude: Double?) = EventLocation(
        address = address?.let(addressFormatter::format),
        coordinates = if (latitude != null && longitude != null) {
            // Float keeps about seven significant digits, so coordinates lose precision around the
            // fifth decimal place.
            Coordinates(longitude = longitude.toFloat(), latitude = latitude.toFloat())
        } else null,
    )
}
