/*
 * Holds a photo's content Uri with lock and removable flags as mutable fields, and toString labels
 * it ViewPhoto.
 */
package app.photo

import android.net.Uri

data class ViewPhotoState(
    @JvmField var contentUri: Uri?,
    @JvmField var isLocked: Boolean,
    @JvmField var isRemovable: Boolean
) {
    override fun toString() =
        "ViewPhoto(contentUri=$contentUri, isLocked=$isLocked, isRemovable=$isRemovable)"
}
