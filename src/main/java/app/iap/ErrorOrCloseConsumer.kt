/*
 * An Rx consumer whose mode is fixed by the constructor used. The activity-only constructor posts
 * a Throwable's errors to the view model. The TextView constructor ignores its view and closes the
 * activity.
 */
package app.iap

import android.widget.TextView
import app.util.CommonUtils
import app.ui.ActivityUtils
import com.peldarex.android.iap.ListingSubscriptionActivity
import io.reactivex.rxjava3.functions.Consumer

class ErrorOrCloseConsumer private constructor(
    private val type: Int,
    private val activity: ListingSubscriptionActivity
) :
    Consumer<Any> {
    constructor(view: TextView, activity: ListingSubscriptionActivity) : this(1, activity)

    constructor(activity: ListingSubscriptionActivity) : this(0, activity)

    override fun accept(p1: Any) {
        when (type) {
            // Casting to Throwable means mode 0 fits only an error slot.
            0 -> activity.viewModel.postErrors(CommonUtils.getErrors(p1 as Throwable))

            else -> ActivityUtils.close(activity)
        }
    }
}
