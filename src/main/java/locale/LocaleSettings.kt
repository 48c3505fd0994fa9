package locale

import javax.inject.Inject

/** The language settings the lists format their texts with. */
class LocaleSettings @Inject constructor()
