/*
 * Checks that MaskStore's maskStream delivers an emitted mask to an earlier subscriber and replays
 * the last one to a subscriber that joins after the emission.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.feature.people.mask.NoMask
import org.junit.Assert.assertEquals
import org.junit.Test

class MaskStoreTest {
    @Test
    fun latestMaskReachesLaterSubscribers() {
        val store = MaskStore()
        val early = store.maskStream.test()
        store.emitMask(NoMask)
        early.assertValues(NoMask)
        assertEquals(listOf(NoMask), store.maskStream.test().values())
    }
}
