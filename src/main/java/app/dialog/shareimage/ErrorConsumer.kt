/*
 * Passes an Rx error, cast to Throwable, to the activity's onSendError handler; both index values
 * call the same handler.
 */
package app.dialog.shareimage

import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity
import io.reactivex.rxjava3.functions.Consumer

class ErrorConsumer(private val activity: DialogShareImageActivity, private val index: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        if (index != 0) {
            val error = t as Throwable
            DialogShareImageActivity.onSendError(activity, error)
        } else {
            val error = t as Throwable
            DialogShareImageActivity.onSendError(activity, error)
        }
    }
}
