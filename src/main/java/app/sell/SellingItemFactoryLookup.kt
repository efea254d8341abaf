/*
 * Returns the activity's defaultViewModelProviderFactory whenever invoked, so callers can take the
 * factory lazily as a function value.
 */
package app.sell

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.listing.sell.SellingItemActivity

class SellingItemFactoryLookup(private val activity: SellingItemActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
