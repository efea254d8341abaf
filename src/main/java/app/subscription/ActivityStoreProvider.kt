/*
 * Zero-argument function that returns the activity's ViewModelStore when mode is 0, and its
 * default ViewModel creation extras for any other mode.
 */
package app.subscription

import com.peldarex.android.ui.subscription.SubscriptionActivity
import kotlin.jvm.internal.Lambda

class ActivityStoreProvider(
    val activity: SubscriptionActivity,
    val mode: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> return this.activity.viewModelStore
            else -> {
                return this.activity.defaultViewModelCreationExtras
            }
        }
    }
}
