/*
 * Maps ProgramParams to the GraphQL filter input, turning unused values into empty optionals.
 */
package programconverter

import com.dravono.apps.android.coreapi.type.Core_EventPlanningsFilterInput
import com.dravono.apps.core.graphql.optionalize
import javax.inject.Inject
import programparams.ProgramParams

/**
 * Example: search "  " and onlyBookmarked false both become null before optionalize, so only
 * eventId carries a value.
 */
class ProgramParamsConverter @Inject constructor() {
    /** A blank search and the switch turned off are not sent. */
    fun convert(params: ProgramParams) = Core_EventPlanningsFilterInput(
        params.eventId,
        params.search?.takeIf { it.isNotBlank() }.optionalize(),
        params.onlyBookmarked.takeIf { it }.optionalize()
    )
}
