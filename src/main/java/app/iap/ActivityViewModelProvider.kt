/*
 * Supplies the listing subscription activity's ViewModelStore for kind 0, else its default
 * creation extras.
 */
package app.iap

import com.peldarex.android.iap.ListingSubscriptionActivity

class ActivityViewModelProvider(val activity: ListingSubscriptionActivity, val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }

}
