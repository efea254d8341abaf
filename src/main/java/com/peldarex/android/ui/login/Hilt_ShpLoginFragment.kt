/*
 * Gives the login fragment a base that wraps its context for its component and injects itself once
 * through LoginComponent on attach. Both onAttach overloads build the wrapper lazily and then call
 * inject, which the injected flag keeps from repeating. getContext and onGetLayoutInflater hand
 * out wrapped contexts, so lookups go through the fragment's component.
 */
package com.peldarex.android.ui.login

import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import com.peldarex.android.ui.ShpBasicFragment
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import loginflow.LoginComponent

abstract class Hilt_ShpLoginFragment() : ShpBasicFragment() {
    var fragmentContextWrapper: android.content.ContextWrapper? = null
    
    var _disableGetContextFix = false
    
    var injected = false
    
    /**
     * Builds the wrapper only once. The fix flag is read at that same moment, so it stays false
     * until the first build.
     */
    private fun ensureContextWrapper() {
        if (fragmentContextWrapper == null) {
            val activity = super.getContext()
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(activity, this)
            _disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }
    
    final override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as LoginComponent).injectShpLoginFragment(this as ShpLoginFragment)
        }
    }
    
    final override fun getContext(): Context? {
        // With no host context and the fix enabled, this returns null instead of building a
        // wrapper around a missing context.
        if (super.getContext() == null && !_disableGetContextFix) {
            return null
        }
        ensureContextWrapper()
        return fragmentContextWrapper
    }
    
    @CallSuper
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        inject()
    }
    
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Each call makes a new wrapper around the inflater rather than reusing
        // fragmentContextWrapper.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }
    
    @CallSuper
    @MainThread
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper: android.content.ContextWrapper? = this.fragmentContextWrapper
        // A wrapper kept from an earlier attach must belong to this same activity, or the check
        // throws.
        check(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity) { "onAttach called multiple times with different Context! Hilt Fragments should not be retained." }
        ensureContextWrapper()
        inject()
    }
}
