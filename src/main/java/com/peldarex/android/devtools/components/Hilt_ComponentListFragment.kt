/*
 * Base fragment that connects Hilt to ComponentListFragment. It builds its component manager
 * lazily and injects the concrete fragment once on first attach. It wraps the host context in a
 * FragmentContextWrapper, so getContext and the layout inflater resolve through the fragment
 * component. initComponentContext must run, normally from onAttach, before getContext can return a
 * wrapper.
 */
package com.peldarex.android.devtools.components

import com.peldarex.android.R
import dagger.hilt.internal.GeneratedComponentManager
import components.FragmentInjectorEntryPoint
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as HiltViewModelFactory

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

abstract class Hilt_ComponentListFragment : Fragment,
    GeneratedComponentManager<Any> {
    var componentContextWrapper: FragmentContextWrapper? = null
    /**
     * Despite the name, holds the flag read in initComponentContext; when true, getContext skips
     * its null early return.
     */
    var contextInjected = false

    constructor()

    // The layout is fixed; the argument is not used
    constructor(layoutId: Int) : super(R.layout.fragment_component_list_second)


    /**
     * Only the first call creates the wrapper; later calls keep it even if the fragment is
     * attached elsewhere.
     */
    fun initComponentContext() {
        if (componentContextWrapper == null) {
            componentContextWrapper = FragmentContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Double-checked locking: volatile publishes the built manager to other threads, and
     * componentLock ensures at most one is built.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock = Any()
    /**
     * Both onAttach overloads can run for one attach, so this makes injection happen once.
     */
    var injected = false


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


    final override fun getContext(): Context? {
        // Before attach, super.getContext() is null, so null is returned unless the flag is set.
        if (super.getContext() == null && !contextInjected) {
            return null
        }
        initComponentContext()
        return componentContextWrapper
    }


    /**
     * Hilt's factory wraps the default one, so ViewModels Hilt knows are injected and others fall
     * back.
     */
    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return HiltViewModelFactory.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory()
        )
    }

    @CallSuper
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentInjectorEntryPoint).
            injectComponentListFragment(this as ComponentListFragment)
        }
    }

    @Deprecated("Deprecated in Java")
    @CallSuper
    @MainThread
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContextWrapper
        // The wrapper is never replaced, so reattaching to a different activity would leave it
        // stale; this check rejects that.
        check(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        initComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentInjectorEntryPoint).
            injectComponentListFragment(this as ComponentListFragment)
        }
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val cloned = super.onGetLayoutInflater(savedInstanceState)
        // Each call makes a fresh wrapper around the inflater's context, so views inflated here
        // see the fragment component.
        return cloned.cloneInContext(FragmentContextWrapper(cloned, this))
    }
}
