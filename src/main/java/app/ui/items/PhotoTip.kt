/*
 * Holds string resource ids for a title and subtitle, plus URLs for a good and a bad photo.
 */
package app.ui.items

data class PhotoTip(
    val title: Int,
    val subTitle: Int,
    val goodPhotoUrl: String,
    val badPhotoUrl: String
)
