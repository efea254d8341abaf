package tasks

import android.view.View
import android.widget.HorizontalScrollView
import com.peldarex.android.R
import app.itemimage.ItemImageUploadConsumer as PhotoItemController

/**
 * A step posted to run later; [kind] picks it. Kind 9 scrolls the photo strip ([target], the
 * photos view holding the strip's scroll view) so that the photo just added ([argument]) comes
 * into view.
 */
class DeferredAction(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            9 -> {
                val controller = argument as PhotoItemController
                (target as View).findViewById<HorizontalScrollView>(R.id.horizontalScrollView)
                    ?.scrollBy((controller.uploaderService as View).left, 0)
            }
        }
    }
}
