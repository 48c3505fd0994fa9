package schedule

import app.exhibitor.EventDomainData

/** A schedule item of an event; built by ProgramItemFactory. */
class ProgramItem(val event: EventDomainData)
