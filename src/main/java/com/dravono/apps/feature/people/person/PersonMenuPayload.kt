package com.dravono.apps.feature.people.person

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The overflow menu's payload: the menu acts on the shown person, so it carries nothing. */
@Parcelize
class PersonMenuPayload : Parcelable
