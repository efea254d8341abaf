/*
 * Supplies the host activity's ViewModelStore for kind 0 and its default creation extras for other
 * kinds, read at each call.
 */
package app.listing.postage

import com.peldarex.android.feature.listing.postageprice.EditShippingPriceBottomSheet

class ActivityStoreProvider(
	private val activity: EditShippingPriceBottomSheet,
	private val kind: Int,
) : () -> Any {
	override fun invoke(): Any {
		return when (kind) {
			0 -> activity.requireActivity().viewModelStore
			else -> activity.requireActivity().defaultViewModelCreationExtras
		}
	}
}
