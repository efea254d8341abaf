/*
 * Gives back the fragment's host activity's default ViewModel factory on every call.
 */
package com.peldarex.android.ui.item.fragment

import androidx.fragment.app.Fragment

class ViewModelFactoryProvider3(private val fragment: Fragment) : () -> Any? {
    override fun invoke(): Any? =
        fragment.requireActivity().defaultViewModelProviderFactory
}
