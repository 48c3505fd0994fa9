package com.dravono.apps.core.data.network.twitter

/** Twitter's OAuth 2 endpoint, which issues the app's bearer token. */
interface TwitterOauth2Api
