package startad

import android.view.View
import app.iap.ComposeSlideOverlays
import app.iap.IAPActivity
import com.peldarex.android.ads.appstartad.ShpStartAdActivity
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import io.reactivex.rxjava3.functions.Consumer

/**
 * Throttled taps on the start-ad screen's buttons. Kind 0 (continue) closes the screen; kind 1
 * (subscribe) opens the subscription store, as the subscription store action does, and closes it.
 */
class StartAdButtonConsumer(
    private val button: View,
    private val activity: ShpStartAdActivity,
    private val kind: Int
) : Consumer<Unit> {
    override fun accept(click: Unit) {
        if (kind == 1) {
            ComposeSlideOverlays.startIAPFlowWithoutItem(IAPFlowType.PURCHASE, activity, "subscription", IAPActivity.SUBSCRIPTION_ACTIVITY)
        }
        activity.finish()
    }
}
