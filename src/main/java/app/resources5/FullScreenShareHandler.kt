/*
 * Drives the full-screen image screen's zoom-to-close behaviour and its share action.
 * onScaleChange keeps a running zoom total in the activity's currentScale, capped at 2 when
 * zooming in, and finishes the activity once zooming out brings it to 1.5 or less. accept saves
 * the shown bitmap as a PNG in the external cache and offers it to other apps through a share
 * chooser.
 */
package app.resources5

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.view.children
import com.github.chrisbanes.photoview.OnScaleChangedListener as ZoomListener
import com.github.chrisbanes.photoview.PhotoView
import com.peldarex.android.R
import com.peldarex.android.core.common.FullScreenImageActivity
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FullScreenShareHandler(private val activity: FullScreenImageActivity) : ZoomListener, Consumer<Unit> {

    constructor(view: ImageView, activity: FullScreenImageActivity) : this(activity)

    // Accumulates the zoom; zooming out far enough closes the screen.
    override fun onScaleChange(scale: Float, focusX: Float, focusY: Float) {
        if (scale >= 1) {
            // Zooming in adds scale - 1 and caps at 2, e.g. 1.8 with scale 1.3 sums to 2.1, so it
            // becomes 2.
            if (activity.currentScale + scale - 1 >= 2) activity.currentScale = 2f
            else activity.currentScale = scale - 1 + activity.currentScale

        } else {
            // Zooming out subtracts the shortfall below 1, e.g. a total of 2 with scale 0.4 gives
            // 1.4, which closes the screen.
            val newScale = activity.currentScale - (1 - scale)
            if (newScale <= 1.5f) {
                activity.finish()

            } else activity.currentScale = newScale
        }
    }

    override fun accept(t: Unit) {
        // Only the container's first child is used; it must be a PhotoView holding a
        // BitmapDrawable, or the casts throw.
        val bmp = activity.binding.value.container.children
            .map { (it as PhotoView).drawable }
            .first { true }.let { (it as BitmapDrawable).bitmap }

        val imageFileUri = try {
            // The timestamp keeps file names distinct across shares.
            val file = File(activity.externalCacheDir, "marketapp_image_" + System.currentTimeMillis() + ".png")
            val fileStream = FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.PNG, 90, fileStream)
            fileStream.close()
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws IllegalArgumentException.
            FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)

        } catch (e: IOException) {
            // The null result then also triggers the unknown-error toast below, so a failed write
            // shows two messages.
            Toast.makeText(activity, activity.getText(R.string.local_bitmap_uri_failed), Toast.LENGTH_SHORT).show()
            null
        }

        if (imageFileUri != null) {
            try {
                val uri = Intent(Intent.ACTION_SEND)
                // Lets the receiving app read the content URI.
                uri.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                uri.type = "image/*"
                uri.putExtra(Intent.EXTRA_STREAM, imageFileUri)
                activity.startActivity(Intent.createChooser(uri, activity.getString(R.string.share_image)))

            } catch (ex: Exception) {
                Toast.makeText(activity, activity.getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
            }

        } else Toast.makeText(activity, activity.getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
    }

}
