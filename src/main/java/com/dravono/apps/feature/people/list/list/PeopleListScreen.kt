package com.dravono.apps.feature.people.list.list

import app.people.convert.EventPersonMapper
import com.dravono.apps.core.ui.base.BaseDependencies

/** Built by its checked-in factory. */
class PeopleListScreen(
    baseDependencies: BaseDependencies,
    eventPersonMapper: EventPersonMapper,
)
