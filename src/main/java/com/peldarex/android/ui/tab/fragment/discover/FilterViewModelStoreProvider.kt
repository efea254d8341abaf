/*
 * Returns the host activity's ViewModelStore rather than the fragment's own; throws if the
 * fragment is not attached.
 */
package com.peldarex.android.ui.tab.fragment.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FilterViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
