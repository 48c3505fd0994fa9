package common

import javax.inject.Inject

/** Converts the API's page info of a list; built for ProductList and ProductPage. */
class PaginationDataConverter @Inject constructor()
