/*
 * Zero-argument function that returns the activity's default ViewModel provider factory each time
 * it is called.
 */
package app.subscription

import com.peldarex.android.ui.subscription.SubscriptionActivity
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactory(val activity: SubscriptionActivity) : Lambda<Any>(0),
    () -> Any {
    override fun invoke(): Any {
        return this.activity.defaultViewModelProviderFactory
    }
}
