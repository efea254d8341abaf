/*
 * Supplies the hosting activity's default ViewModel factory when invoked, letting the bottom sheet
 * build activity-scoped view models.
 */
package app.listing.postage

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.listing.postageprice.EditShippingPriceBottomSheet

class ActivityFactoryProvider(
	private val activity: EditShippingPriceBottomSheet,
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		return activity.requireActivity().defaultViewModelProviderFactory
	}
}
