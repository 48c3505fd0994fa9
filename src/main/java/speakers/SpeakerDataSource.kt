package speakers

import javax.inject.Inject

/** Turns a session's speakers into list rows; held by the program DispatcherProvider. */
class SpeakerDataSource @Inject constructor()
