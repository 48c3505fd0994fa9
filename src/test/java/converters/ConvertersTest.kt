/*
 * Tests the converters that turn API types into app models: UserInfo through the factory-built
 * converter, presence status and people list sort, including what nulls and unlisted enum values
 * become.
 */
package converters

import com.dravono.apps.android.coreapi.fragment.UserInfo
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewSort
import com.dravono.apps.android.coreapi.type.Core_UserPresenceStatusEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import user.UserDetails
import user.UserDetailsConverter

class ConvertersTest {

    @Test
    fun convertsUserInfoThroughTheFactory() {
        // The factory takes the presence converter and a UserDetailsConverter. The five booleans
        // go into UserDetails in the same order and ONLINE becomes PresenceStatus.ONLINE, while
        // null input gives null.
        val converter = UserInfoConverterFactory.newInstance(UserPresenceStatusConverterFactory.create().get(), UserDetailsConverter())
        val info = UserInfo(true, false, true, false, true, Core_UserPresenceStatusEnum.ONLINE)
        assertEquals(UserInfoModel(UserDetails(true, false, true, false, true), PresenceStatus.ONLINE), converter.convert(info))
        assertNull(converter.convert(null))
    }

    @Test
    fun unknownAndUnmappedValuesBecomeUnknown() {
        val presence = UserPresenceStatusConverter()
        assertEquals(PresenceStatus.UNKNOWN, presence.convert(null))
        // UNKNOWN__ is the catch-all enum value, and it becomes UNKNOWN just as null does.
        assertEquals(PresenceStatus.UNKNOWN, presence.convert(Core_UserPresenceStatusEnum.UNKNOWN__))
        assertEquals(PresenceStatus.OFFLINE, presence.convert(Core_UserPresenceStatusEnum.OFFLINE))
        val sort = PeopleListViewSortConverterFactory.create().get()
        assertEquals(PeopleListViewSort.CREATED_AT, sort.convert(Core_EventPeopleListViewSort.CREATED_AT))
        // Only some sorts have an app counterpart; TYPE and RECOMMENDATION fall back to UNKNOWN.
        assertEquals(PeopleListViewSort.UNKNOWN, sort.convert(Core_EventPeopleListViewSort.TYPE))
        assertEquals(PeopleListViewSort.UNKNOWN, sort.convert(Core_EventPeopleListViewSort.RECOMMENDATION))
    }
}
