/*
 * Wraps a Context as an ImageUploader, adding no members of its own.
 */
package imageupload

import android.content.Context
import app.resources5.ImageUploader

class AppContext(
  val context: Context
): ImageUploader
