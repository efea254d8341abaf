/*
 * Returns the host activity's default ViewModel factory; requireActivity throws
 * IllegalStateException while the sheet is detached.
 */
package app.discover

import com.peldarex.android.ui.tab.fragment.discover.LocationQuickFilterBottomSheet

class LocationSheetDefaultFactory(
  private val sheet: LocationQuickFilterBottomSheet
) : Function0<Any?> {

  override fun invoke() = sheet.requireActivity().defaultViewModelProviderFactory
}
