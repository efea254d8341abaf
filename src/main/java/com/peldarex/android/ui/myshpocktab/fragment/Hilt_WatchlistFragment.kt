/*
 * Builds a dependency-injection component for this fragment only when first asked and injects
 * WatchlistFragment when it attaches. generatedComponent creates the FragmentComponentManager
 * under a double-checked lock. Each onAttach overload wraps the host context in a
 * FragmentContextWrapper, then injects if the injected flag is still false. getContext and
 * onGetLayoutInflater hand out the wrapped context, so callers and inflated views see it instead
 * of the raw host context.
 */
package com.peldarex.android.ui.myshpocktab.fragment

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
import kotlin.jvm.internal.i_2
import myshpock.WatchlistFragment_GeneratedInjector

abstract class Hilt_WatchlistFragment : Fragment, GeneratedComponentManager<Any> {
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager
     * written by another thread.
     */
    @Volatile
    @JvmField
    var componentManager: FragmentComponentManager? = null

    @JvmField
    var contextWrapper: FragmentContextWrapper? = null

    @JvmField
    var contextChecked: Boolean = false

    @JvmField
    val componentLock: Any = Any()

    @JvmField
    var injected: Boolean = false

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun generatedComponent(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                // Second check inside the lock stops two threads that both passed the first check
                // from each creating a manager.
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Returns null only while there is no host context and contextChecked is false; once
        // contextChecked is true, the wrapper is returned even when super has no context.
        if (super.getContext() == null && !contextChecked) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return S9.a.b(this, super.getDefaultViewModelProviderFactory())
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        // The flag makes injection run once, even if both onAttach overloads run or the fragment
        // attaches again.
        if (!injected) {
            injected = true
            (this.generatedComponent() as WatchlistFragment_GeneratedInjector)
                .injectWatchlistFragment(this as WatchlistFragment)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning with the wrapper gives views inflated by this fragment the wrapped context.
        return layoutInflater.cloneInContext(
            FragmentContextWrapper(layoutInflater, this)
        )
    }

    private fun ensureContextWrapper() {
        if (contextWrapper == null) {
            // Created only once, so a later attach keeps the first wrapper and its context.
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            contextChecked = Q9.a.a(super.getContext())
        }
    }

    @CallSuper
    @MainThread
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        // The check passes when no wrapper exists yet or when the wrapper resolves to this same
        // activity, so attaching to a different activity fails with the message.
        i_2.o(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            ("onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.")
        )
        ensureContextWrapper()
        if (!injected) {
            injected = true
            (this.generatedComponent() as WatchlistFragment_GeneratedInjector)
                .injectWatchlistFragment(this as WatchlistFragment)
        }
    }
}
