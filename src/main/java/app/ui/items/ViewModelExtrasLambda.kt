package app.ui.items

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the owner's default [CreationExtras], or empty extras if the owner has none.
 */
class ViewModelExtrasLambda(private val fragment: Lazy<ViewModelStoreOwner>):
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading the lazy value creates the owner on the first call, so this must not run before
        // it can exist.
        return fragment.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
