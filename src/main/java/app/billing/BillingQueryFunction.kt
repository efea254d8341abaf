package app.billing

import android.app.Activity
import app.resources5.Action2
import app.resources5.ActionCompletionQueue
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.peldarex.android.core.common.entity.delivery_price_estimator.ItemDeliveryOption
import com.peldarex.android.core.common.entity.PeldarexAction
import java.lang.ref.WeakReference

/**
 * Deferred step; kind selects the branch. Kind 6: the queue in target processes the pending
 * entries in payload once the action before them completes. Kind 19 titles the tabs of the
 * delivery price estimator's pager: each tab gets the label of the delivery option detail in payload
 * at its position.
 */
class BillingQueryFunction(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Action2, TabLayoutMediator.TabConfigurationStrategy {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        (target as ActionCompletionQueue).processPending(
            payload as LinkedHashMap<String, HashMap<PeldarexAction, WeakReference<Activity>>>
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = (payload as List<ItemDeliveryOption>)[position].label
    }
}
