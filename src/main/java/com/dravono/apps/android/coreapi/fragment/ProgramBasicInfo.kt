package com.dravono.apps.android.coreapi.fragment

data class ProgramBasicInfo(val id: String, val title: String)
