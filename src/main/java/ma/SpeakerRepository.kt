package ma

import javax.inject.Inject

/** The speakers a program detail shows; held by ProgramDetail. */
class SpeakerRepository @Inject constructor()
