package Sc

import android.content.Context
import android.net.Uri
import app.helpers.TempImageUtils

/**
 * Hands the edit-profile screen a content Uri of a new temp image file, for the camera to write the
 * photo into.
 */
class ResultConsumer(private val context: Context) {
    fun createImageUri(): Uri = TempImageUtils.tempUri(context)
}
