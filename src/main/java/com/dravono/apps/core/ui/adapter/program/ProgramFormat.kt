package com.dravono.apps.core.ui.adapter.program

/** How a program (session) is held: watched later, streamed live, or as a round table. */
enum class ProgramFormat { ON_DEMAND, LIVE_STREAM, ROUNDTABLE }
