package app.exhibitor

import javax.inject.Inject

/** Built by EmptyDataFactory; carries no data. */
class EmptyData @Inject constructor()
