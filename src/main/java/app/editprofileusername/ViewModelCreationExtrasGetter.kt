/*
 * Supplies creation extras from an owner that is resolved lazily on each call.
 */
package app.editprofileusername

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasGetter(private val ownerProvider: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val viewModelStoreOwner = ownerProvider.value
        return if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            (viewModelStoreOwner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else {
            // An owner without a default factory gives no extras.
            CreationExtras.Empty
        }
    }
}
