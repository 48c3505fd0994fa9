package com.dravono.apps.android.leap

import android.app.Application

/**
 * The app's object graph, written by hand in place of a Dagger component: each class is built through
 * its checked-in factory where there is one, and singletons are kept here once.
 */
class AppGraph(val application: Application)
