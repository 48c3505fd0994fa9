package com.dravono.apps.feature.people.mask

import androidx.fragment.app.Fragment

/** The masked profile that the person screen redirects to (its `userId` and `profileId` arguments), in its shortest form. */
class MaskedProfileFragment : Fragment()
