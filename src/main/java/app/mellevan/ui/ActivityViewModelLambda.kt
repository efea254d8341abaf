/*
 * Returns the host activity's view model store for id 0 and its default creation extras for any
 * other id, read from the activity at call time.
 */
package app.mellevan.ui

import com.peldarex.android.mellevan.SavedSearchesFragment

class ActivityViewModelLambda(private val fragment: SavedSearchesFragment, private val id: Int) : () -> Any {
    override fun invoke(): Any {
        return when(id) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
