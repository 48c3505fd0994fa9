package profile

import com.dravono.apps.core.ui.utils.TagCategory

/** The rating field of the generic edit screen; currentRating holds the value the screen hands back. */
data class RatingEdit(
    val title: String,
    val currentRating: Float?,
    val stars: Float,
    val focus: Boolean,
) : EditableField

/** The tags field; currentTags holds the tags the screen hands back. */
data class TagsEdit(
    val title: String,
    val hint: String,
    val uiTag: TagCategory,
    val currentTags: ArrayList<String>?,
    val focus: Boolean,
) : EditableField

/** The free-text note field; value holds the text the screen hands back. */
data class NoteEdit(
    val title: String,
    val hint: String,
    val value: String?,
    val maxChars: Int,
    val focus: Boolean,
) : EditableField
