package user

/** How the signed-in user relates to a person. */
data class UserDetails(
    val isUser: Boolean,
    val isSelf: Boolean,
    val isConnected: Boolean,
    val hasReceivedRequest: Boolean,
    val hasSentRequest: Boolean,
)
