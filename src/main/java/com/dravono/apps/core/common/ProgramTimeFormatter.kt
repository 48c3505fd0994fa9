package com.dravono.apps.core.common

import javax.inject.Inject

/** Formats the times of programs for the program lists. */
class ProgramTimeFormatter @Inject constructor()
