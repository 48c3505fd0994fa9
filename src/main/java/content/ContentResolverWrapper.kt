package content

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.InputStream
import javax.inject.Inject

/** Name, size, type and content of the files that content URIs point to. */
class ContentResolverWrapper @Inject constructor(context: Context) {
    private val resolver = context.contentResolver

    fun getFileNameAndSize(uri: Uri): Pair<String?, Long> =
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) to it.getLong(1) else null
        } ?: (null to 0L)

    fun getMimeType(uri: Uri): String? = resolver.getType(uri)

    fun openInputStream(uri: Uri): InputStream? = resolver.openInputStream(uri)
}
