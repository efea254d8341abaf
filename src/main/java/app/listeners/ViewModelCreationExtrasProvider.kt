package app.listeners

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Falls back to empty extras when the owner has no default factory.
class ViewModelCreationExtrasProvider(
    @JvmField
    val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The lazy owner is resolved on the first call, so the owner is looked up only when extras
        // are first requested.
        return owner.value
                .let {
                    if (it !is HasDefaultViewModelProviderFactory) return CreationExtras.Empty
                    it.defaultViewModelCreationExtras
                }
    }
}
