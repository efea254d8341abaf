/*
 * Reacts to an emission for the listing purchase screen: mode 1 closes the activity, and every
 * other mode casts the value to a Throwable and posts its errors to the activity's view model.
 */
package app.iap

import android.widget.TextView
import app.util.CommonUtils.Companion.getErrors
import com.peldarex.android.iap.ListingIAPActivity
import io.reactivex.rxjava3.functions.Consumer

class IapErrorConsumer(val activity: ListingIAPActivity, val mode: Int) : Consumer<Any> {

    /**
     * Always builds mode 1, and the view is not stored.
     */
    constructor(view: TextView, activity: ListingIAPActivity) : this(activity, 1)

    override fun accept(value: Any) {
        when (mode) {
            0 -> activity.viewModel.postErrors(getErrors(value as Throwable))
            1 -> activity.finish()
            else -> activity.viewModel.postErrors(getErrors(value as Throwable))
        }
    }
}
