/*
 * Returns the activity's default ViewModel factory when invoked, typed as Any.
 */
package app.iap

import com.peldarex.android.iap.ListingSubscriptionActivity

class ViewModelFactoryProvider2(
    private val activity: ListingSubscriptionActivity
) :
    () -> Any {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
