package migration

import javax.inject.Inject

/** Handed to PreferenceStore by its checked-in factory; nothing calls a member yet. */
class PreferencesMigrator @Inject constructor()
