/*
 * Returns the host activity's default ViewModel factory, throwing if the sheet has no activity.
 */
package app.discover

import com.peldarex.android.ui.tab.fragment.discover.PriceQuickFilterBottomSheet

class PriceSheetFactorySupplier(
  private val sheet: PriceQuickFilterBottomSheet
) : Function0<Any?> {

  override fun invoke() = sheet.requireActivity().defaultViewModelProviderFactory
}
