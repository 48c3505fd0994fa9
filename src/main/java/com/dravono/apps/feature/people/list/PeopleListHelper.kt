package com.dravono.apps.feature.people.list

import app.people.convert.PersonMapper
import com.dravono.apps.core.common.StringResourceProvider

/** Built by its checked-in factory. */
class PeopleListHelper(
    resources: StringResourceProvider,
    personMapper: PersonMapper,
)
