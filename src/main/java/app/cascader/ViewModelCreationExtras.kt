/*
 * Supplies creation extras on demand: the owner's default extras if it offers a default factory,
 * otherwise CreationExtras.Empty; the lazy owner resolves only when invoked.
 */
package app.cascader

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtras(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = (owner.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
