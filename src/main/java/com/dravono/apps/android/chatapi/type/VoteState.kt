/*
 * A vote's state: up, down or none.
 */
package com.dravono.apps.android.chatapi.type

enum class VoteState { UP, DOWN, NONE }
