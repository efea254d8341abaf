package throttle

import android.view.View
import com.peldarex.android.feature.listing.ui.CollectionOnlyView
import com.peldarex.android.feature.listing.ui.DeliveryCostView
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes the throttled clicks of a listing view; [kind] picks the view. 6: a tap on the collection
 * toggle of a [CollectionOnlyView] is reported to its status listener. 7: a tap on the estimation
 * helper of a [DeliveryCostView] asks its listener for a delivery price estimate.
 */
class ThrottledClickConsumer(private val kind: Int, private val view: View, private val host: Any) : Consumer<Unit> {
    override fun accept(click: Unit) {
        when (kind) {
            6 -> (host as CollectionOnlyView).collectionStatusListener.invoke(Unit)
            else -> (host as DeliveryCostView).helpMeEstimateListener?.invoke()
        }
    }
}
