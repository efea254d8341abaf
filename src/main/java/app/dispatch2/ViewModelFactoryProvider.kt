/*
 * Returns the activity's defaultViewModelProviderFactory each time it is invoked, so callers
 * obtain the factory from that activity.
 */
package app.dispatch2

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.location.savedlocations.SavedLocationsActivity

class ViewModelFactoryProvider(val activity: SavedLocationsActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
