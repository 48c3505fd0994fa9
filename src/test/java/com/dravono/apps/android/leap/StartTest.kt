package com.dravono.apps.android.leap

import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensMainActivityWithTheGraphBuilt() {
        val activity = Start.launch()
        assertTrue(activity is MainActivity)
        assertTrue(ApplicationProvider.getApplicationContext<LeapApplication>().graph.application === activity.application)
    }
}
