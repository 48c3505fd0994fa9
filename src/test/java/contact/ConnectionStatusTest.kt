/*
 * Checks how ConnectionStatus.fromUserInfo picks one status from the UserInfo flags in the order
 * self, connected, received invite, sent invite, none, and that non-users get null.
 */
package contact

import com.dravono.apps.android.coreapi.fragment.UserInfo
import com.dravono.apps.android.coreapi.type.Core_UserPresenceStatusEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConnectionStatusTest {

    /**
     * Positional arguments follow UserInfo's order, with presence always ONLINE here.
     */
    private fun info(
        isUser: Boolean = true, isSelf: Boolean = false, isConnected: Boolean = false,
        received: Boolean = false, sent: Boolean = false,
    ) = UserInfo(isUser, isSelf, isConnected, received, sent, Core_UserPresenceStatusEnum.ONLINE)

    @Test
    fun mapsUserInfoByPrecedence() {
        assertEquals(ConnectionStatus.SELF, ConnectionStatus.fromUserInfo(info(isSelf = true, isConnected = true)))
        assertEquals(ConnectionStatus.CONNECTED, ConnectionStatus.fromUserInfo(info(isConnected = true, received = true)))
        // With both invite flags set the result is INVITED, so a received invite outranks a sent
        // one.
        assertEquals(ConnectionStatus.INVITED, ConnectionStatus.fromUserInfo(info(received = true, sent = true)))
        assertEquals(ConnectionStatus.PENDING, ConnectionStatus.fromUserInfo(info(sent = true)))
        assertEquals(ConnectionStatus.NOT_CONNECTED, ConnectionStatus.fromUserInfo(info()))
    }

    @Test
    fun nonUserHasNoStatus() {
        // isUser false outranks everything, even isSelf.
        assertNull(ConnectionStatus.fromUserInfo(info(isUser = false, isSelf = true)))
    }
}
