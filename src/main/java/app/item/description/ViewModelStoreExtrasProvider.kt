/*
 * Returns the host activity's ViewModelStore for types 0, 2, 4, 6 and 8 and its default creation
 * extras for any other type. For example, 4 gives the store and 10 gives the extras.
 */
package app.item.description

import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment

class ViewModelStoreExtrasProvider(val fragment: ItemDescriptionFragment,
                                  val type: Int): Function0<Any> {
    override operator fun invoke(): Any = when (type){
        0, 2, 4, 6, 8 -> {
            fragment.requireActivity().viewModelStore
        }
        else -> {
            fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
