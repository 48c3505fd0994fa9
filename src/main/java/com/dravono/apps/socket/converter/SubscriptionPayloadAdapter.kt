package com.dravono.apps.socket.converter

import javax.inject.Inject

/** Turns subscription payloads into their types (a dependency of the subscription service). */
class SubscriptionPayloadAdapter @Inject constructor()
