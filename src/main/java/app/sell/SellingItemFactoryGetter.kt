/*
 * Wraps SellingItemActivity's default ViewModelProvider.Factory in a no-argument function, and
 * reads it again at every invocation.
 */
package app.sell

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.listing.sell.SellingItemActivity

public class SellingItemFactoryGetter(private val activity: SellingItemActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
