package content

/** A piece of an event's content, shown with a button that opens it. */
data class ContentItem(val id: String, val title: String, val buttonText: String)
