package app.helpers

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.resources5.createImageFile

object TempImageUtils {

    /** A content Uri of a new temp image file in the external cache, for the camera to write the photo into. */
    fun tempUri(context: Context): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", context.createImageFile())
}
