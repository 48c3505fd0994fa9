package cards

import wrapper.ItemWrapper

/** A card of people on a page, as its "see more" click reports it. */
data class PeopleCard<T>(val section: ItemWrapper<T>)
