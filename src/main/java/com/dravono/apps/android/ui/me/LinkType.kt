package com.dravono.apps.android.ui.me

/** The web pages the Me tab links to. */
enum class LinkType { CONTACT_US, RESOURCE_CENTER, TERMS_OF_USE, PRIVACY_POLICY, COOKIE_POLICY, LEGAL_NOTICE }
