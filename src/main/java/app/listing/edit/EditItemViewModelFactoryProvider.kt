/*
 * Returns the activity's default ViewModelProvider.Factory on each call, wherever a
 * factory-producing function is expected.
 */
package app.listing.edit

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.listing.edit.EditItemActivity

class EditItemViewModelFactoryProvider(internal val activity: EditItemActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
    return run {
      activity.defaultViewModelProviderFactory
    }
}
}
