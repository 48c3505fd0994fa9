package com.dravono.apps.core.ui.base.filter

import javax.inject.Inject

/** Shared by a list screen and its filter sheet; injected into the list fragments. */
class FilterCommunicator @Inject constructor()
