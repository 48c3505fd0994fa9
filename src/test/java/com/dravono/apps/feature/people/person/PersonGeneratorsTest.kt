/*
 * Checks two person-page generators directly. RateHintStateGenerator picks NOT_RATED or HIDDEN
 * from a rating and a timestamp. UserStatusGenerator returns a status with a warning string
 * resource for deleted or non-member accounts and null otherwise.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.android.leap.R
import com.dravono.apps.feature.people.person.generators.RateHintStateGenerator
import com.dravono.apps.feature.people.person.generators.UserStatusGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import people.UserDetails

class PersonGeneratorsTest {
    @Test
    fun rateHintAsksToRateOnlyAnUnratedConnection() {
        val generator = RateHintStateGenerator()
        // The hint asks for a rating only when there is no rating and a timestamp is present; a
        // rating or a missing timestamp hides it.
        assertEquals(RateHintState.NOT_RATED, generator.generate(null, "2026-01-01T10:00:00Z"))
        assertEquals(RateHintState.HIDDEN, generator.generate(4.0, "2026-01-01T10:00:00Z"))
        assertEquals(RateHintState.HIDDEN, generator.generate(null, null))
    }

    @Test
    fun accountStatusWarnsForDeletedAndNonMemberAccounts() {
        val generator = UserStatusGenerator()
        // Only the first two positional flags vary here, as member and deleted; the other three
        // stay false.
        fun details(member: Boolean, deleted: Boolean) = UserDetails(member, deleted, false, false, false)
        assertEquals(R.string.people_account_deleted, generator.generate(details(true, true))?.statusTextRes)
        assertEquals(R.string.people_account_not_verified, generator.generate(details(false, false))?.statusTextRes)
        // A live member and missing details both yield no status.
        assertNull(generator.generate(details(true, false)))
        assertNull(generator.generate(null))
    }
}
