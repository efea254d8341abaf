package utils

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * The file the camera writes a new profile photo to: Pic.jpg in external storage, the same file
 * ProfilePictureActivity hands to the camera.
 */
@Suppress("DEPRECATION", "UNUSED_PARAMETER")
fun cameraPhotoFile(context: Context): File = File(Environment.getExternalStorageDirectory(), "Pic.jpg")
