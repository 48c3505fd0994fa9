package person

import javax.inject.Inject

/** Converts the signed-in user's own data for MeRepository; nothing in the app asks it for data yet. */
class MeDataConverter @Inject constructor()
