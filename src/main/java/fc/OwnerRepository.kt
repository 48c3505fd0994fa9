package fc

import javax.inject.Inject

/** The owner of the profile a person screen shows; handed to personscreen.PersonViewModel. */
class OwnerRepository @Inject constructor()
