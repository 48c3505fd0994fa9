package user

import com.dravono.apps.data.model.SelfUser

/**
 * The signed-in user's settings: who they are, the language of their profile (the backend's code),
 * and whether they have exhibitor or organizer spaces to open.
 */
data class UserSettings(
    val meData: SelfUser,
    val language: String?,
    val displayExhibitorButton: Boolean,
    val displayOrganizerButton: Boolean,
)
