/*
 * Picks the view model factory from a lazily resolved owner, falling back to the fragment's own
 * default factory.
 */
package app.editprofileusername

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.peldarex.android.feature.profile.username.EditProfileUsernameFragment

class ViewModelFactoryGetter(private val fragment: EditProfileUsernameFragment, private val ownerProvider: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val viewModelStoreOwner = ownerProvider.value
        return if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            (viewModelStoreOwner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            // Owners without a default factory always use the fragment's factory.
            fragment.defaultViewModelProviderFactory
        }
    }
}
