package app.exhibitor

/** An event ad that opens an exhibitor. */
data class ExhibitorAdvertisement(val id: String, val exhibitorId: String, val imageUrl: String) : Advertisement()
