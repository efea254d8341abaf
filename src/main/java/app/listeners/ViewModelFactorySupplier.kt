/*
 * Resolves the lazy owner on each call and returns its default ViewModel factory, and owners that
 * don't implement HasDefaultViewModelProviderFactory fall back to the fragment's own default
 * factory.
 */
package app.listeners

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorSummaryFragment

class ViewModelFactorySupplier(
    private val fragment: ZalsaLorSummaryFragment,
    private val ownerProducer: Lazy<ViewModelStoreOwner>,
) : () -> Any {

    override fun invoke(): Any {
        val owner = ownerProducer.value
        return ((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory)
    }
}
