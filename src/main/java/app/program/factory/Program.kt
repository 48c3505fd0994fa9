package app.program.factory

import android.os.Parcelable
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import kotlinx.parcelize.Parcelize

/** One item of an event's program (a session), as lists and carousels show it. */
@Parcelize
data class Program(
    val id: String,
    val eventId: String,
    val isBookmarked: Boolean,
    val format: ProgramFormat? = null,
    val isOnDemand: Boolean = false,
) : Parcelable, ProgramSelectionSectionsItem
