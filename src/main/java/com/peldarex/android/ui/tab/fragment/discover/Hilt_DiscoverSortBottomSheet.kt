/*
 * Base bottom sheet that lazily builds a Hilt fragment component, wraps the fragment's context and
 * layout inflater with it, and injects on attach. generatedComponent creates the
 * FragmentComponentManager under a lock on first use. Both onAttach overloads make sure the
 * context wrapper exists, then cast the component to the sort sheet entry point, and a shared flag
 * keeps injection to one run. The activity overload also rejects a second attach to a different
 * activity, and getContext hands out the wrapper, or null while there is no base context.
 */
package com.peldarex.android.ui.tab.fragment.discover

import dagger.hilt.internal.GeneratedComponentManager

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModelProvider
import app.discover.DiscoverSortBottomSheetEntryPoint as SortBottomSheetComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * Generated class from Hilt to inject Fragments.
 */
abstract class Hilt_DiscoverSortBottomSheet : BottomSheetDialogFragment(), GeneratedComponentManager<Any?> {
    /**
     * Monitor guarding the one-time creation of componentManager in generatedComponent.
     */
    protected val componentLock = Any()

    // Should only be initialized once, when first needed.
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    /**
     * Built once on first need and returned by getContext from then on; this class never resets
     * it.
     */
    private var contextWrapper: android.content.ContextWrapper? = null
    /**
     * Set from Hilt's get-context flag; when true, getContext keeps returning the wrapper even
     * after the base context is gone.
     */
    private var hasSavedContext = false
    private var injected = false

    final override fun generatedComponent(): Any? {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the inner check stops two threads from both creating it.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private fun ensureContextWrapper() {
        if (contextWrapper == null) {
            val baseContext = super.getContext()
            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this)
            hasSavedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    final override fun getContext(): Context? {
        // With no base context, such as before attach, there is nothing to wrap, so null is
        // returned unless the saved-context flag is set.
        if (super.getContext() == null && !hasSavedContext) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned with a context tied to this fragment's component, so views it
        // inflates see that wrapped context.
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                inflater, this
            )
        )
    }

    /**
     * Hilt's fragment factory wraps the default factory, so ViewModels requested through this
     * fragment can be built by Hilt.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
            this, super.defaultViewModelProviderFactory
        )

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Creates the wrapper here, when super.getContext is no longer null because the fragment
        // has just been attached.
        ensureContextWrapper()
        // Set before the component is used, so whichever onAttach overload runs second skips this
        // block.
        if (!injected) {
            injected = true
            val component = generatedComponent() as SortBottomSheetComponent
            val fragment = this as DiscoverSortBottomSheet
            component.inject()
        }
    }

    @CallSuper
    @MainThread
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // Fails when an existing wrapper belongs to another activity, which happens if a retained
        // fragment is attached again elsewhere.
        check(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity) { "onAttach called multiple times with different Context! Hilt Fragments should not be retained." }
        ensureContextWrapper()
        if (!injected) {
            injected = true
            val component = generatedComponent() as SortBottomSheetComponent
            val fragment = this as DiscoverSortBottomSheet
            component.inject()
        }
    }
}
