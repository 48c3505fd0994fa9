package common

import javax.inject.Inject

/** Converts the API's list display mode; built for ProductList. */
class ViewModeConverter @Inject constructor()
