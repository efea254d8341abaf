/*
 * Handles taps in the photo gallery screen, acting on the mode given at construction. Mode 0
 * closes the gallery with a fade transition. Any other mode takes the bitmap shown on the current
 * pager page and asks the activity to save it and return a Uri. It then opens a system chooser to
 * share that Uri as an image. A failure in either step shows the same generic error message.
 */
package app.item.ui

import com.peldarex.elisa.core.util.Sharesheet
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import app.compat.ViewUtils2
import app.resources10.AnimationResIds
import app.resources10.StringResources
import app.resources5.MessageBroadcasts as MessageUtils
import com.github.chrisbanes.photoview.PhotoView
import com.peldarex.android.ui.item.ItemPhotoGalleryActivity

class GalleryClickListener(
    private val activity: ItemPhotoGalleryActivity,
    mode: Int
) : View.OnClickListener {

    /**
     * Set once from the constructor. 0 means close and every other value means share.
     */
    private val mode: Int

    init {
        this.mode = mode
    }

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.finish()
                // Applied right after finish so the exit uses a fade-in instead of the default
                // activity animation.
                ViewUtils2.overrideTransition(
                    activity,
                    android.R.anim.fade_in,
                    AnimationResIds.no_move_animation
                )
            }
            else -> {
                // share the image of the current page
                val uri: Uri? = try {
                    // The index comes from the pager's current item, so pageViews must stay in the
                    // same order as the pager pages. An out-of-range index throws, and the catch
                    // below turns that into a null Uri.
                    val pageView = activity.pageViews[activity.binding.mediaGalleryViewPager.currentItem]
                    // A page that is not a PhotoView, such as an ad view, yields no Uri and so
                    // shows the error message.
                    if (pageView is PhotoView) {
                        // This cast throws when the drawable is not a BitmapDrawable, and the
                        // catch turns that into a null Uri.
                        val bitmap = (pageView.drawable as BitmapDrawable).bitmap
                        activity.saveBitmapToUri(bitmap)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
                if (uri == null) {
                    MessageUtils.showMessage(activity, activity.getString(StringResources.unknown_error))
                } else {
                    try {
                        val intent = Sharesheet.createSendIntent("image/*")
                        // This key is the same string as Intent.EXTRA_STREAM.
                        intent.putExtra("android.intent.extra.STREAM", uri)
                        activity.startActivity(Intent.createChooser(intent, null))
                    } catch (e: Exception) {
                        activity.logger.log("Share image failed")
                        MessageUtils.showMessage(activity, activity.getString(StringResources.unknown_error))
                    }
                }
            }
        }
    }

}
