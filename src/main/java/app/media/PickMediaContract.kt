/*
 * Launches the system picker for images in external media storage and returns the chosen image's
 * Uri, or null.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class PickMediaContract : ActivityResultContract<Unit, Uri?>() {

	override fun createIntent(context: Context, input: Unit): Intent =
		Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

	/**
	 * Any result other than RESULT_OK, such as a cancel, gives null; a missing intent also gives
	 * null.
	 */
	override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
		val uri = intent?.data
		return if (resultCode == Activity.RESULT_OK) uri else null
	}

}
