package photoitems

import android.net.Uri

/**
 * One photo of the listing's photo strip: its image, whether it keeps its place (locked) and
 * whether it may be removed.
 */
class PhotoItem {
    var uri: Uri? = null
    var locked: Boolean = false
    var removable: Boolean = true
}
