/*
 * Chooses a view model factory at the moment it is needed.
 */
package app.payment.checkout

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.peldarex.android.feature.profile.home.EditProfileHomeFragment

class ProfileHomeFactoryLazy(
    private val fragment: EditProfileHomeFragment,
    private val ownerLookup: Lazy<ViewModelStoreOwner>
) : Function0<Any?> {
    override fun invoke(): Any? {
        // If the lazily resolved owner offers a default factory, that factory is used. Otherwise
        // the fragment's own default factory is returned, so the result is never null.
        val owner = ownerLookup.value
        val factoryProvider = owner as? HasDefaultViewModelProviderFactory
        return factoryProvider?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
