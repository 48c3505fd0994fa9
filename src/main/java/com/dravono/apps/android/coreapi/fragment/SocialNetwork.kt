/*
 * A social profile as two required strings: network type and profile.
 */
package com.dravono.apps.android.coreapi.fragment

data class SocialNetwork(val type: String, val profile: String)
