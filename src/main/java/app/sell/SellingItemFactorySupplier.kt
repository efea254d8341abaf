/*
 * Gives SellingItemActivity's default ViewModelProvider.Factory on demand, and reads the property
 * only when the function is called.
 */
package app.sell

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.listing.sell.SellingItemActivity

class SellingItemFactorySupplier(private val activity: SellingItemActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
