/*
 * Returns the host activity's default ViewModel creation extras on each call; requireActivity
 * throws if the fragment is not attached.
 */
package com.peldarex.android.ui.tab.fragment.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class FilterCreationExtrasProvider(
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
