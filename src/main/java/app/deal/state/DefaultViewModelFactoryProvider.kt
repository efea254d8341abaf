package app.deal.state

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.listing.collectemail.CollectEmailActivity

/**
 * Supplies the default view model factory of the activity.
 */
internal class DefaultViewModelFactoryProvider(
        val activity: CollectEmailActivity
) : () -> ViewModelProvider.Factory {
    /**
     * Read on each call, so the factory is fetched only when first needed.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
