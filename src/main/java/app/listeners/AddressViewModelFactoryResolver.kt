/*
 * Picks a ViewModel factory for a lazily resolved owner: the owner's own default factory when it
 * implements HasDefaultViewModelProviderFactory, otherwise the fragment's default factory, so a
 * factory is returned in every case.
 */
package app.listeners

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorAddressFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AddressViewModelFactoryResolver(
    private val fragment: ZalsaLorAddressFragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
