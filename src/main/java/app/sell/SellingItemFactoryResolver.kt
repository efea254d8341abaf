/*
 * Exposes the activity's default ViewModelProvider.Factory as a Function0, and looks it up afresh
 * each time it runs.
 */
package app.sell

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.listing.sell.SellingItemActivity

class SellingItemFactoryResolver(private val activity: SellingItemActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
