/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, read from
 * the activity each time it is invoked.
 */
package app.sell

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.listing.sell.SellingItemActivity

class SellingItemFactoryFetcher(private val activity: SellingItemActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
