/*
 * Supplies the host activity's default ViewModel factory; requireActivity throws if the sheet is
 * detached.
 */
package app.ui.savedsearch

import kotlin.jvm.internal.Lambda

class SheetViewModelFactoryProvider(private val sheet:com.peldarex.android.savedsearches.SavedSearchBottomSheet):Lambda<Any>(0),() -> Any {
    override fun invoke(): Any {
        return sheet.requireActivity().defaultViewModelProviderFactory
    }
}
