package navigation

import com.dravono.apps.feature.sessions.SessionsNavigator

/** What the linked-sessions list opens: the program screens. */
interface LinkedSessionsNavigator : SessionsNavigator
