/*
 * Supplies the host activity's default view model factory to ZalsaLorWeightSizeFragment.
 * requireActivity throws when the fragment is detached.
 */
package app.listeners

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorWeightSizeFragment

class WeightSizeFactoryProvider(
    val fragment: ZalsaLorWeightSizeFragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
