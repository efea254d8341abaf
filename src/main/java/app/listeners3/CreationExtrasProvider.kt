/*
 * Supplies creation extras for a ViewModel lookup: the owner's defaults when it offers them,
 * otherwise empty extras.
 */
package app.listeners3

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Reading the lazy here resolves the owner only when extras are first requested, not when
        // this provider is built.
        val viewModelStoreOwner = owner.value
        val hasDefaultViewModelProviderFactory = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)
        val defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras
        return defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
