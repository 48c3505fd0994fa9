/*
 * Hands the URL to the system download manager, which fetches it in the background and shows a
 * notification during and after the download.
 */
package download

import android.content.Context
import android.net.Uri
import android.os.Environment
import javax.inject.Inject

/** Saves a file (a vCard, a PDF) to the device's downloads, in a folder of the event or community. */
class DownloadManager @Inject constructor(private val context: Context) {
    fun download(url: String, scopeId: String) {
        val uri = Uri.parse(url)
        // The file lands in Downloads/scopeId/last path segment. For example, a URL ending in
        // card.vcf with scopeId e1 gives Downloads/e1/card.vcf.
        val request = android.app.DownloadManager.Request(uri)
            .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$scopeId/${uri.lastPathSegment}")
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager).enqueue(request)
    }
}
