/*
 * Supplies a view model factory on demand: each call returns the listing activity's default view
 * model provider factory, read at that moment.
 */
package app.iap

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.iap.ListingIAPActivity

class ViewModelFactoryProvider(val activity: ListingIAPActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
