/*
 * A screen calls takePicture or selectPicture with its fragment, then forwards
 * onRequestPermissionsResult and onActivityResult to the matching methods here. For the camera, a
 * missing permission is asked for first and takePicture runs again once it is granted. The gallery
 * pick is read through PickMediaContract. The camera's thumbnail bitmap is written as a JPEG to
 * the cache directory and passed on as a file URI. Each outcome goes to the single Callbacks
 * registered last. A result that arrives before any registration is dropped.
 */
package com.dravono.apps.core.ui.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.media.PickMediaContract
import java.io.File
import java.io.IOException

/**
 * Gets a picture for a screen: taken with the camera (after asking for its permission) or chosen
 * from the gallery. The screen forwards its permission and activity results here; the outcome goes
 * to the [Callbacks] registered last.
 */
class ImageSelector {

    interface Callbacks {
        fun onImageReady(uri: Uri)
        fun onImageSelectError(exception: Exception)
    }

    /**
     * Null until register is called; a later register replaces the earlier one.
     */
    private var callbacks: Callbacks? = null
    private val pickMedia = PickMediaContract()

    fun register(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    @Suppress("DEPRECATION")
    fun takePicture(fragment: Fragment) {
        // The permission is checked on every call, so a second call after the grant goes straight
        // to the camera.
        val granted = ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        if (granted) {
            fragment.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
        } else {
            // The answer comes back through the fragment's onRequestPermissionsResult, which must
            // call onPermissionsResult.
            fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
        }
    }

    @Suppress("DEPRECATION")
    fun selectPicture(fragment: Fragment) {
        fragment.startActivityForResult(pickMedia.createIntent(fragment.requireContext(), Unit), REQUEST_GALLERY)
    }

    fun onPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Other request codes are ignored, so a screen can forward all of its permission results
        // here.
        if (requestCode != REQUEST_CAMERA_PERMISSION) return
        // An empty result array, as when the request is interrupted, counts as a denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            takePicture(fragment)
        } else {
            callbacks?.onImageSelectError(SecurityException("Camera permission denied"))
        }
    }

    /** A cancelled pick reports nothing. */
    fun onActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this class's two request codes are handled; a cancelled or failed result returns
        // before any callback runs.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) return
        if (resultCode != Activity.RESULT_OK) return
        val callbacks = callbacks ?: return
        try {
            // A gallery result is parsed by the contract; a camera result only carries a
            // thumbnail, which is saved to a file first.
            val uri = if (requestCode == REQUEST_GALLERY) pickMedia.parseResult(resultCode, data) else saveThumbnail(fragment, data)
            if (uri == null) callbacks.onImageSelectError(IOException("No image was returned"))
            else callbacks.onImageReady(uri)
        } catch (e: IOException) {
            callbacks.onImageSelectError(e)
        }
    }

    @Suppress("DEPRECATION")
    private fun saveThumbnail(fragment: Fragment, data: Intent?): Uri? {
        // The camera intent sets no output file, so the picture arrives as a small bitmap in the
        // "data" extra; without it the result is null and is reported as "No image was returned".
        val bitmap = data?.extras?.get("data") as? Bitmap ?: return null
        // The current time in the name gives each capture its own cache file.
        val file = File(fragment.requireContext().cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        // JPEG at quality 90; use closes the stream even if compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    companion object {
        /**
         * The three codes differ, so the result handlers can tell camera, gallery and permission
         * replies apart.
         */
        const val REQUEST_CAMERA = 7101
        const val REQUEST_GALLERY = 7102
        const val REQUEST_CAMERA_PERMISSION = 7103
    }
}
