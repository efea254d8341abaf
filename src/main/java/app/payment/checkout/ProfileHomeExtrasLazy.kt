/*
 * Supplies creation extras from the lazily resolved store owner. It falls back to
 * CreationExtras.Empty when that owner offers no default factory.
 */
package app.payment.checkout

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ProfileHomeExtrasLazy(
    private val ownerLookup: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading value resolves the owner on the first invoke and reuses it afterwards.
        val owner = ownerLookup.value
        val extrasOwner = owner as? HasDefaultViewModelProviderFactory
        return extrasOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
