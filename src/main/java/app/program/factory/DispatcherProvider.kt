package app.program.factory

import app.aggregation.AggregationConverter
import com.dravono.apps.core.data.model.BookmarkApiConverter
import com.dravono.apps.core.ui.adapter.program.ProgramItemAdapter
import exhibitor.ExhibitorMapper
import javax.inject.Inject
import speakers.SpeakerDataSource

/** Turns the API's sessions into the app's programs; built by DispatcherProviderFactory. */
class DispatcherProvider @Inject constructor(
    val presenterSource: ExhibitorMapper,
    val bookmarkStateConverter: BookmarkApiConverter,
    val sessionConverter: AggregationConverter,
    val categoryProvider: CategoryProvider,
    val itemAdapter: ProgramItemAdapter,
    val speakerConverter: SpeakerDataSource,
)
