/*
 * Connection state with another person, derived from UserInfo flags.
 */
package contact

import com.dravono.apps.android.coreapi.fragment.UserInfo

enum class ConnectionStatus {
  NOT_CONNECTED,
  PENDING,
  INVITED,
  CONNECTED,
  SELF,
  RECORD;
  
  companion object {
    // Returns null when the info does not describe a user
    fun fromUserInfo(info: UserInfo): ConnectionStatus? {
      if (!info.isUser) return null
      
      // The first match wins, so isConnected together with hasSentRequest gives CONNECTED, and
      // RECORD is never returned here.
      return when {
        info.isSelf -> SELF
        info.isConnected -> CONNECTED
        info.hasReceivedRequest -> INVITED
        info.hasSentRequest -> PENDING
        else -> NOT_CONNECTED
      }
    }
  }
}
