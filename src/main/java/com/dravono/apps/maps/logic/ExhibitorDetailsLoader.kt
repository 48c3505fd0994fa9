/*
 * Loads an exhibitor from the repository and turns it into the details model shown on the map,
 * adding a level text built from the caller's floor data. The result is a single whose work is
 * scheduled on the background scheduler and whose result is delivered on the main scheduler.
 */
package com.dravono.apps.maps.logic

import app.exhibitor.ExhibitorData
import rx.RxSingle
import com.dravono.apps.core.data.repository.ExhibitorRepository
import com.dravono.apps.maps.ExhibitorBaseInfo
import com.dravono.apps.maps.ExhibitorDetails
import scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ExhibitorDetailsLoader @Inject constructor(
    private val exhibitorRepository: ExhibitorRepository,
    private val levelTextCreator: LevelTextCreator,
    private val schedulerProvider: SchedulerProvider
) {
    fun getExhibitorDetails(
        placeFloorName: String?,
        placeFloor: Int,
        exhibitorId: String,
        eventId: String
    ): RxSingle<ExhibitorDetails> {
        // The 400 ms delay runs on the background scheduler before mapping; subscribeOn starts the
        // repository call on the background scheduler, and observeOn moves the final emission to
        // the main scheduler, so callers can update views directly.
        return exhibitorRepository.getExhibitor(exhibitorId, eventId)
            .delay(400, TimeUnit.MILLISECONDS, schedulerProvider.backgroundScheduler)
            .map { exhibitorData ->
                createExhibitorDetails(placeFloorName, placeFloor, exhibitorData)
            }
            .subscribeOn(schedulerProvider.backgroundScheduler)
            .observeOn(schedulerProvider.mainScheduler)
    }

    /**
     * Floor name and number come from the caller, not from the exhibitor data; the event id in
     * baseInfo is taken from the exhibitor's own context rather than the eventId passed to
     * getExhibitorDetails.
     */
    private fun createExhibitorDetails(
        placeFloorName: String?,
        placeFloor: Int,
        exhibitorData: ExhibitorData
    ) = ExhibitorDetails(
        baseInfo = ExhibitorBaseInfo(exhibitorData.id, exhibitorData.context.eventId),
        bannerImageUrl = exhibitorData.bannerUrl,
        booth = exhibitorData.booth,
        levelText = levelTextCreator.create(placeFloorName, placeFloor),
        name = exhibitorData.name,
        type = exhibitorData.group,
        imageUrl = exhibitorData.logoUrl
    )
}
