package listsection

import app.people.model.PersonModel
import com.dravono.apps.core.ui.adapter.person.PersonListItem
import wrapper.ItemWrapper

/** The connections a viewer shares with a person. */
data class ConnectionsList(
    override val titleRes: Int,
    override val items: List<PersonListItem<PersonModel>>,
    override val total: Int,
) : ItemWrapper<PersonModel>
