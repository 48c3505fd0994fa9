package com.dravono.apps.feature.people.list.list

/** Helps the people list fragment. */
class PeopleListFragmentHelper
