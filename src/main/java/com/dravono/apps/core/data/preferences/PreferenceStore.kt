package com.dravono.apps.core.data.preferences

import android.content.Context
import javax.inject.Inject
import migration.PreferencesMigrator

/** Built by its checked-in factory; nothing calls a member yet. */
class PreferenceStore @Inject constructor(
    private val context: Context,
    private val migrator: PreferencesMigrator,
)
