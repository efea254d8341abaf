/*
 * Supplies the host activity's default ViewModel creation extras, fetched again per invocation.
 */
package com.peldarex.android.ui.item.fragment

import androidx.fragment.app.Fragment

class CreationExtrasProvider5
constructor(private val fragment: Fragment) : () -> Any?
{
    override fun invoke() =
        fragment.requireActivity().defaultViewModelCreationExtras
}
