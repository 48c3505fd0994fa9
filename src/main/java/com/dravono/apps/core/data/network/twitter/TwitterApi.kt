package com.dravono.apps.core.data.network.twitter

/** The Twitter REST API, called with the app's bearer token. */
interface TwitterApi
