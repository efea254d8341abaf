/*
 * Returns the stored-cards activity's default view model factory whenever this no-argument
 * function is invoked.
 */
package app.state2

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.buynow.storedcards.StoredCardsActivity

class DefaultFactoryProvider(
    private val activity: StoredCardsActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory
}
