/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, so the factory
 * is read when it is needed rather than when this object is built.
 */
package address.suggestion.ui

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.address.suggestion.AddressSuggestionActivity

class DefaultViewModelFactoryProvider(val activity: AddressSuggestionActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
