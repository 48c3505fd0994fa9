/*
 * Opens the tweet intent page through a view intent. The text is percent-encoded so that spaces
 * and ampersands stay inside one query parameter.
 */
package kf

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a tweet composer with the given text. */
object TwitterSharer {
    fun share(context: Context, text: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text))))
    }
}
