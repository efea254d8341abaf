/*
 * A no-argument function that returns SellingItemActivity's default ViewModelProvider.Factory,
 * read from the activity at call time.
 */
package app.sell

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.listing.sell.SellingItemActivity

class SellingItemFactoryProvider(private val activity: SellingItemActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
