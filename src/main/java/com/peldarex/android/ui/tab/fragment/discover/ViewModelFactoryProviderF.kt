/*
 * Returns the hosting activity's default view model provider factory for the given fragment on
 * demand.
 */
package com.peldarex.android.ui.tab.fragment.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProviderF(@JvmField val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    /**
     * Nothing is cached, so the fragment must be attached to an activity whenever this runs.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
