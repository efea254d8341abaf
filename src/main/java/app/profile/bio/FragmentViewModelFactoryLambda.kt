/*
 * Supplies the ViewModel factory for a view model of the bio fragment: the lazily resolved owner's
 * default factory when that owner provides one, otherwise the fragment's own default factory.
 * Reading value here resolves the owner if that has not happened yet.
 */
package app.profile.bio

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.peldarex.android.feature.profile.bio.EditProfileBioFragment

internal class FragmentViewModelFactoryLambda(
    private val editProfileBioFragment: EditProfileBioFragment,
    private val lazyViewModelHolder: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerProducer = lazyViewModelHolder.value
        return (ownerProducer as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: editProfileBioFragment.defaultViewModelProviderFactory
    }
}
