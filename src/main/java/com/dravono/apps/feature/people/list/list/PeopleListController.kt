package com.dravono.apps.feature.people.list.list

import com.dravono.apps.core.common.StringResourceProvider
import locale.LocaleSettings

/** Built by its checked-in factory. */
class PeopleListController(
    resources: StringResourceProvider,
    localeSettings: LocaleSettings,
)
