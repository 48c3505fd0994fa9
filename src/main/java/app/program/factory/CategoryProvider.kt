package app.program.factory

import javax.inject.Inject

/** Gives the sessions' categories; built by CategoryProviderFactory. */
class CategoryProvider @Inject constructor()
