/*
 * Lazily returns the host activity's default view model provider factory; requireActivity throws
 * if the fragment is not attached when invoked.
 */
package app.mellevan.ui

import com.peldarex.android.mellevan.SavedSearchesFragment

class ActivityFactoryLambda(private val fragment: SavedSearchesFragment) : () -> Any {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
