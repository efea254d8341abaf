/*
 * Returns the host activity's ViewModelStore, looked up on each call.
 */
package com.peldarex.android.ui.item.fragment

import androidx.fragment.app.Fragment

class ViewModelStoreProvider1(private val fragment: Fragment) : () -> Any? {

    override fun invoke() =
        fragment.requireActivity().viewModelStore
}
