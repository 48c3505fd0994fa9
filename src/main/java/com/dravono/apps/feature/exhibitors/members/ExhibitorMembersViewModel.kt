package com.dravono.apps.feature.exhibitors.members

import app.people.convert.EventPersonMapper
import com.dravono.apps.core.ui.base.BaseDependencies

/** Built by its checked-in factory. */
class ExhibitorMembersViewModel(
    base: BaseDependencies,
    eventPersonMapper: EventPersonMapper,
)
