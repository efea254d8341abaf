/*
 * Supplies activity-scoped ViewModel pieces: type 0 returns the host activity's ViewModelStore,
 * any other type its default creation extras.
 */
package app.ui.savedsearch

import kotlin.jvm.internal.Lambda

 class SheetViewModelStoreProvider(private val sheet: com.peldarex.android.savedsearches.SavedSearchBottomSheet, private val type:Int):Lambda<Any>(0),() -> Any {
    override fun invoke(): Any {
        when(type){
            0->{
                return sheet.requireActivity().viewModelStore
            }
            else ->{
                return sheet.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
}
