/*
 * Rewrites an oversized image as a JPEG in the app's cache directory. The input file is returned
 * unchanged if it cannot be decoded, already fits the limit from CallbackAdapter.imageSizeFor, or
 * if the JPEG write does not report success.
 */
package app.resources5

import android.content.Context
import android.graphics.Bitmap
import app.compat.ViewUtils2
import app.iap.handlers.CallbackAdapter
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class ImageCompressionTask(private val inputFile: File, private val context: CallbackAdapter) {

    suspend fun compress(): File {
        var result: File = inputFile
        // A null first decode ends the task at once, returning the input file.
        val bitmap = ViewUtils2.decodeBitmap(inputFile, 0, 0, 1) ?: return result
        val primary = context.primary as Context
        // Only a bitmap within the limit on both sides is skipped; with a limit of 1024, a
        // 1000x1200 bitmap is still rewritten.
        if (bitmap.width <= CallbackAdapter.imageSizeFor(primary) && bitmap.height <= CallbackAdapter.imageSizeFor(primary)) {
            return result
        }
        // The random UUID in the name keeps each output distinct in the shared cache directory.
        val file = File(primary.cacheDir, "compress" + UUID.randomUUID() + ".jpg")
        val scaled = ViewUtils2.decodeBitmap(inputFile, CallbackAdapter.imageSizeFor(primary), CallbackAdapter.imageSizeFor(primary), 0)
        val stream = FileOutputStream(file)
        try {
            // Quality is 90. The result switches to the new file only when ViewUtils2.isTrue
            // accepts the value compress returned.
            if (ViewUtils2.isTrue(scaled?.compress(Bitmap.CompressFormat.JPEG, 90, stream))) {
                result = file
            }
        } catch (e: Exception) {
            // On failure the original file is returned
        } finally {
            // The stream is closed whether the write succeeds, fails or throws.
            stream.close()
        }
        return result
    }
}
