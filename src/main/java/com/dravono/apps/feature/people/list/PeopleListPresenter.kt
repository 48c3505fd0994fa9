package com.dravono.apps.feature.people.list

import app.people.convert.PersonMapper

/** Built by its checked-in factory. */
class PeopleListPresenter(
    personMapper: PersonMapper,
    peopleListView: PeopleListHelper,
    viewModel: PeopleListViewModel,
)
