package schedule

import app.exhibitor.BasicExhibitorDataConverter
import app.people.convert.EventPersonMapper
import app.program.factory.DispatcherProvider
import com.dravono.apps.core.data.model.BookmarkApiConverter
import com.dravono.apps.core.data.repository.ExhibitorRepository
import com.dravono.apps.core.ui.adapter.program.ProgramItemAdapter
import fb.RoomRepository
import ma.SpeakerRepository

/** What a schedule program detail is made from; built by ProgramDetailFactory. */
class ProgramDetail(
    val bookmarks: BookmarkApiConverter,
    val programUpdates: ProgramItemAdapter,
    val people: EventPersonMapper,
    val sessions: DispatcherProvider,
    val rooms: RoomRepository,
    val exhibitorData: BasicExhibitorDataConverter,
    val speakers: SpeakerRepository,
    val exhibitors: ExhibitorRepository,
)
