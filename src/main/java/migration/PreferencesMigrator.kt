package migration

import javax.inject.Inject

/** Handed to PreferenceStore by its checked-in factory; nothing in this slice calls a member. */
class PreferencesMigrator @Inject constructor()
