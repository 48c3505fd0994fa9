package com.dravono.apps.feature.sessions.list

import javax.inject.Inject

/** Shared by the program list and its host; injected into ProgramListFragment. */
class ProgramCommunicator @Inject constructor()
