/*
 * Gives access, on demand, to the creation extras of the activity that owns the given fragment.
 */
package com.peldarex.android.ui.tab.fragment.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CreationExtrasProviderS(@JvmField val fragment: Fragment) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    /**
     * Nothing is cached, and requireActivity fails with IllegalStateException while the fragment
     * has no activity.
     */
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
