package app.ui.font

import android.content.Context
import android.net.Uri
import java.io.File

object FileUtils {
    /**
     * Copies the picked content into the app's files, so the path stays readable later.
     */
    @JvmStatic
    fun getFile(context: Context, uri: Uri?): File {
        val file = File(context.filesDir, "avatar_user")
        if (uri != null) {
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
        }
        return file
    }
}
