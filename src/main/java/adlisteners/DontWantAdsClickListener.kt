package adlisteners

import android.content.Intent
import android.view.View
import com.peldarex.android.ui.subscription.SubscriptionActivity

/**
 * The "don't want to see ads" button under the item page's mixed ad: opens the subscription
 * screen, where the ad-free subscription is offered.
 */
class DontWantAdsClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        view.context.startActivity(Intent(view.context, SubscriptionActivity::class.java))
    }
}
