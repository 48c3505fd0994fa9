/*
 * Checks that PickMediaContract asks for a pick from the external images collection and reads the
 * chosen URI back out of the result. Both tests share one contract and one result intent holding a
 * content URI, so only the result code or a missing intent changes the outcome.
 */
package app.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PickMediaContractTest {

    private val contract = PickMediaContract()
    private val picked = Intent().setData(Uri.parse("content://media/external/images/media/7"))

    @Test
    fun picksAnImageAndReturnsItsUri() {
        val intent = contract.createIntent(ApplicationProvider.getApplicationContext(), Unit)

        assertEquals(Intent.ACTION_PICK, intent.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, intent.data)
        assertEquals(picked.data, contract.parseResult(Activity.RESULT_OK, picked))
    }

    @Test
    fun aCancelledOrEmptyPickGivesNull() {
        assertNull(contract.parseResult(Activity.RESULT_CANCELED, picked))
        // RESULT_OK with no intent at all still yields null.
        assertNull(contract.parseResult(Activity.RESULT_OK, null))
    }
}
