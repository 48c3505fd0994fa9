package com.dravono.apps.feature.people.connection

import app.people.convert.BasicUserMapper
import com.dravono.apps.core.data.CoreDataRepository
import com.dravono.apps.core.ui.base.BaseDependencies

/** Built by its checked-in factory. */
class ConnectionViewModel(
    base: BaseDependencies,
    dataSource: CoreDataRepository,
    userMapper: BasicUserMapper,
)
