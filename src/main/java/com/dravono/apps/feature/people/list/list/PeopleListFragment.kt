package com.dravono.apps.feature.people.list.list

import androidx.fragment.app.Fragment
import com.dravono.apps.core.common.StringResourceProvider
import com.dravono.apps.core.data.CoreDataRepository
import com.dravono.apps.core.data.repository.EventPersonRepository
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.feature.people.list.PeopleListPresenter
import com.dravono.apps.feature.people.list.PeopleListTracker
import com.dravono.apps.tracking.AnalyticsTracker

/** Built by its checked-in factory (constructor injection). */
class PeopleListFragment(
    baseDependencies: BaseDependencies,
    resources: StringResourceProvider,
    analyticsTracker: AnalyticsTracker,
    peopleListTracker: PeopleListTracker,
    peopleListPresenter: PeopleListPresenter,
    dataSource: CoreDataRepository,
    eventPersonRepository: EventPersonRepository,
    fragmentHelper: PeopleListFragmentHelper,
) : Fragment()
