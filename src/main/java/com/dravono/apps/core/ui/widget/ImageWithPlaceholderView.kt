/*
 * Shows a photo loaded from a URL, falling back to a placeholder image, with the name's first
 * character shown on top only when no URL is supplied.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dravono.apps.core.ui.utils.getLayoutInflater
import com.dravono.apps.core.ui.utils.loadImage
import databinding.ImageWithPlaceholderBinding
import resources.AppResources

class ImageWithPlaceholderView(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs) {

  private val binding = ImageWithPlaceholderBinding.inflate(getLayoutInflater(), this)

  fun setNameAndPhoto(name: String, photoUrl: String?) {
    with(binding.nameInitial) {
      text = name.firstOrNull()?.toString()
      // An empty name leaves the initial text null, and a null URL keeps the initial visible.
      visibility = if (photoUrl != null) GONE else VISIBLE
    }

    val imageView = binding.photoImage
    imageView.loadImage(photoUrl, placeholder = AppResources.profilePhoto)
  }
}
