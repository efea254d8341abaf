/*
 * Resolves the lazy owner (initialising it on first use) and returns its default view-model
 * creation extras, or CreationExtras.Empty when the owner lacks
 * HasDefaultViewModelProviderFactory.
 */
package app.payment.dropin

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasSupplier(val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val storeOwner = owner.value
        val factory = storeOwner as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
