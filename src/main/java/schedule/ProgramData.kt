package schedule

import app.aggregation.AggregationConverter
import app.program.factory.ContentDataSource
import speakers.SpeakerDataSource

/** The schedule's program data sources; built by ProgramDataFactory. */
class ProgramData(val content: ContentDataSource, val aggregation: AggregationConverter, val speakers: SpeakerDataSource)
