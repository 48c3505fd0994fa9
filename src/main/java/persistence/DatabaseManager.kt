package persistence

import javax.inject.Inject

/** Handle on the local database, taken by repositories that may cache in it. */
class DatabaseManager @Inject constructor()
