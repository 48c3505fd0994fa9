package personscreen

import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.feature.people.mask.Mask
import com.dravono.apps.feature.people.person.MaskStore
import fc.OwnerRepository

/** The view model PersonViewModelFactory builds for a person screen. */
class PersonViewModel(
    baseDependencies: BaseDependencies,
    val ownerRepository: OwnerRepository,
    val maskStore: MaskStore,
) : BaseViewModel<Mask>(baseDependencies)
