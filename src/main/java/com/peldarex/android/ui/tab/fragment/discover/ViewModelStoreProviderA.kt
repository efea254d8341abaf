/*
 * Supplies the view model store of the fragment's hosting activity, so view models resolved
 * through it are scoped to that activity.
 */
package com.peldarex.android.ui.tab.fragment.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreProviderA(@JvmField val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    /**
     * This is read at call time and throws if the fragment is detached.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
