/*
 * Converts a Throwable into error entries with CommonUtils and posts them on the activity's view
 * model; type 0 and every other type take the same path.
 */
package app.iap

import app.util.CommonUtils
import com.peldarex.android.iap.StoreAggressiveDesignActivity
import io.reactivex.rxjava3.functions.Consumer

class StoreErrorConsumer(
    @JvmField val activity: StoreAggressiveDesignActivity,
    @JvmField val type: Int,
) : Consumer<Any> {

    override fun accept(x: Any) {
        val b = activity
        when (type) {
            0 -> {
                b.viewModel.postErrors(CommonUtils.getErrors(x as Throwable))
            }
            else -> {
                b.viewModel.postErrors(CommonUtils.getErrors(x as Throwable))
            }
        }
    }
}
