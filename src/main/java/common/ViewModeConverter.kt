package common

import javax.inject.Inject

/** Converts the API's list display mode; built for ProductList. */
class ViewModeConverter @Inject constructor() {
    fun convert(viewMode: String?): ViewMode = if (viewMode == "GRID") ViewMode.GRID else ViewMode.LIST
}

enum class ViewMode { LIST, GRID }
