/*
 * Holds an exhibitor's detail contents: lists of fields, documents, linked exhibitors,
 * advertisements and locations, plus a bookmark state and a talk-to flag, and an attendance flag
 * and map data that may each be null.
 */
package app.exhibitormodel

import app.exhibitor.ExhibitorAdvertisementData
import app.exhibitor.ExhibitorLocation
import app.fields.Field
import app.mapdata.MapData
import com.dravono.apps.android.coreapi.fragment.BasicEventExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.Document
import com.dravono.apps.core.data.model.BookmarkState

data class ExhibitorDetailData(
    val fields: List<Field>,
    val documents: List<Document>,
    val linkedExhibitors: List<BasicEventExhibitorInfo>,
    val advertisements: List<ExhibitorAdvertisementData>,
    val locations: List<ExhibitorLocation>,
    val canTalkTo: Boolean,
    val isAttending: Boolean?,
    val mapData: MapData?,
    val bookmarkState: BookmarkState,
)
