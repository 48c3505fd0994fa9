package video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the video screen needs to join one call: the provider's key, the session and its token. */
@Parcelize
data class VideoCallConfig(
    val apiKey: String,
    val sessionId: String,
    val token: String
) : Parcelable
