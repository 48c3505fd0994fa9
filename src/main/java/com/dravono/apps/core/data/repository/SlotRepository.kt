package com.dravono.apps.core.data.repository

import app.slots.SlotConverter
import com.dravono.apps.core.data.graphql.core.CoreSlotsApi
import com.dravono.apps.core.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/** Built by its checked-in factory; nothing calls a member yet. */
class SlotRepository @Inject constructor(
    private val coreSlotsApi: CoreSlotsApi,
    private val slotConverter: SlotConverter,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
)
