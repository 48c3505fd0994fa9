package com.dravono.apps.core.ui.adapter.program

/** Which list of a session page a program was listed in. */
enum class ProgramListType { SIMILAR }
