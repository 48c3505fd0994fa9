package dbsupport

import androidx.room.migration.AutoMigrationSpec

/** The 6 to 7 schema change needs nothing beyond what Room infers. */
class Migration6To7Spec : AutoMigrationSpec
