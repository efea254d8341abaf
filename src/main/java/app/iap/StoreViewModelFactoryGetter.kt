/*
 * Returns the activity's default ViewModelProvider factory, read on each invoke rather than when
 * this object is constructed.
 */
package app.iap

import com.peldarex.android.iap.StoreAggressiveDesignActivity

class StoreViewModelFactoryGetter(
    @JvmField val activity: StoreAggressiveDesignActivity,
) : () -> Any? {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
