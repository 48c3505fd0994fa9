package app.exhibitor

/** An event ad that opens a web page. */
data class RedirectAdvertisement(val id: String, val imageUrl: String, val redirectUrl: String) : Advertisement()
