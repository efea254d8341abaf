/*
 * Rx consumer that, on each emitted Unit, passes the action of its Link and the activity to the
 * shared ActionCompletionQueue. The mode value does not change what happens, and the TextView is
 * not kept.
 */
package app.subscription

import app.resources5.ActionCompletionQueue
import android.widget.TextView
import com.peldarex.android.core.common.entity.iap.Link
import com.peldarex.android.ui.subscription.SubscriptionActivity
import io.reactivex.rxjava3.functions.Consumer

class LinkActionConsumer(
    view: TextView,
    val activity: SubscriptionActivity,
    val link: Link,
    val mode: Int
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        when (mode) {
            0 -> {
                ActionCompletionQueue.getInstance().handleActions(activity, link.action)
            }
            else -> {
                ActionCompletionQueue.getInstance().handleActions(activity, link.action)
            }
        }
    }
}
