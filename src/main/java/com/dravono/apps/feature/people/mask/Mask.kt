package com.dravono.apps.feature.people.mask

/** The profile mask the signed-in user currently shows others, if any. */
sealed class Mask

/** No mask: the user is seen as themselves. */
object NoMask : Mask()
