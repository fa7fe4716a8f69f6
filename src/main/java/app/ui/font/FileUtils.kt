/*
 * Copies a picked picture's content into a fresh file under filesDir and returns that file.
 */
package app.ui.font

import android.content.Context
import android.net.Uri
import java.io.File

object FileUtils {
    /**
     * Copies the picked content into a new file of the app's own, so the path stays readable later
     * and each pick has a path of its own.
     */
    @JvmStatic
    fun getFile(context: Context, uri: Uri?): File {
        val file = File.createTempFile("avatar_user", null, context.filesDir)
        // A null uri, or a stream the resolver cannot open, still returns the new empty file.
        if (uri != null) {
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
        }
        return file
    }
}
