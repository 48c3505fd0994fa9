package fc

/** The products list's filter settings. */
class ItemsFilterConfig
