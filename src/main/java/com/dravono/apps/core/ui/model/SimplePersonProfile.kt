package com.dravono.apps.core.ui.model

import com.dravono.apps.core.ui.base.WithId

/** The least a people list knows of a person: who it is. */
interface SimplePersonProfile : WithId
