package com.peldarex.android.ui.tab.fragment.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda
import viewmodelstore.FragmentViewModelStoreHelper

/**
 * Holds the fragment and looks up the store only when invoked, not at construction.
 */
class ViewModelStoreProviderA(@JvmField val fragment: Fragment) : Lambda<ViewModelStore>(0), ZeroArgFunction<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return FragmentViewModelStoreHelper.activityViewModelStore(fragment, "requireActivity().viewModelStore")
    }
}
