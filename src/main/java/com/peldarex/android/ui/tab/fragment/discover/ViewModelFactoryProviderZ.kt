package com.peldarex.android.ui.tab.fragment.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda
import viewmodelfactory.FragmentViewModelFactoryHelper

/**
 * Keeps the fragment; each invoke call looks the factory up again, so nothing is cached here.
 */
class ViewModelFactoryProviderZ(@JvmField val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), ZeroArgFunction<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return FragmentViewModelFactoryHelper.activityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory")
    }
}
