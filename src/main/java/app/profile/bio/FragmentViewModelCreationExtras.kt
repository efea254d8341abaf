/*
 * Produces the creation extras for a lazily resolved ViewModel store owner: its default extras
 * when it provides default factories, otherwise CreationExtras.Empty. Reading value resolves the
 * Lazy if that has not happened yet.
 */
package app.profile.bio

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class FragmentViewModelCreationExtras(
    private val lazyViewModelHolder: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return (lazyViewModelHolder.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
