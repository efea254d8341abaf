/*
 * Base for the item description fragment that sets up dependency injection. It builds its
 * component lazily and wraps both its context and its layout inflater in a FragmentContextWrapper.
 * It injects the concrete ItemDescriptionFragment once, on first attach. Either onAttach overload
 * creates the context wrapper before injecting. The component manager is created under a lock and
 * published through a volatile field.
 */
package com.peldarex.android.ui.item.fragment

import dagger.hilt.internal.GeneratedComponentManager

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import common.ItemDescriptionFragmentComponent
import kotlin.jvm.internal.i_2

abstract class Hilt_ItemDescriptionFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Volatile so a thread that skips the lock still sees a fully built manager.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Object()
    /**
     * Set before the inject call and never cleared, so injection runs at most once even if both
     * onAttach overloads run.
     */
    private var injected = false

    private var componentContextWrapper: FragmentContextWrapper? = null
    /**
     * Holds the result of Q9.a.a on the base context; when true, getContext returns the wrapper
     * even while the base context is null.
     */
    private var contextWrapperNeeded = false

    /**
     * Lazily creates the [FragmentContextWrapper] around the fragment's base context.
     */
    private fun initContextWrapper() {
        if (componentContextWrapper == null) {
            componentContextWrapper = FragmentContextWrapper(super.getContext(), this)
            contextWrapperNeeded = Q9.a.a(super.getContext())
        }
    }

    // Double-checked creation of the component manager
    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Null only when there is no base context and no wrapper is needed; otherwise the wrapper is
     * created on demand.
     */
    final override fun getContext(): Context? =
        if (super.getContext() == null && !contextWrapperNeeded) null
        else {
            initContextWrapper()
            componentContextWrapper
        }

    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        S9.a.b(this, super.getDefaultViewModelProviderFactory())

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (!injected) {
            injected = true
            (generatedComponent() as ItemDescriptionFragmentComponent).inject(this as ItemDescriptionFragment)
        }
    }

    /**
     * Every inflater is cloned onto a new wrapper around itself, so views inflated here get the
     * wrapped context.
     */
    final override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(bundle)
            .let { it.cloneInContext(FragmentContextWrapper(it, this)) }

    @CallSuper
    @MainThread
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContextWrapper
        // Compares the activity behind any existing wrapper with the new one; on a first attach
        // there is no wrapper yet, so the condition holds.
        i_2.o(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        if (!injected) {
            injected = true
            (generatedComponent() as ItemDescriptionFragmentComponent).inject(this as ItemDescriptionFragment)
        }
    }
}
