package realtime

import javax.inject.Inject

/** Reads the realtime socket's messages (a dependency of the subscription service). */
class MessageParser @Inject constructor()
