package com.dravono.apps.feature.exhibitors.list

/** Where the exhibitors list leads. */
interface ExhibitorListNavigator
