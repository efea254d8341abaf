/*
 * Base bottom sheet that creates a Hilt fragment component on demand and injects the location
 * quick filter sheet through it when attached. generatedComponent builds the
 * FragmentComponentManager once under componentLock; ensureContextWrapper wraps the base context
 * with that manager, and getContext returns the wrapper. Both onAttach overloads create the
 * wrapper and, guarded by a shared flag, inject this instance exactly once. The activity overload
 * additionally refuses reattachment to a different activity, and the layout inflater is cloned
 * into a component-aware context.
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
import app.discover.LocationQuickFilterBottomSheetEntryPoint as LocationQuickFilterComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * Generated class from Hilt to inject Fragments.
 */
abstract class Hilt_LocationQuickFilterBottomSheet : BottomSheetDialogFragment(),
    GeneratedComponentManager<Any?> {
    /**
     * Lock object used only while creating componentManager.
     */
    protected val componentLock = Any()

    // Should only be initialized once, when first needed.
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    /**
     * Created on the first ensureContextWrapper call and kept for the fragment's lifetime.
     */
    private var contextWrapper: android.content.ContextWrapper? = null
    /**
     * Mirrors Hilt's get-context flag; when true, getContext still returns the wrapper after the
     * base context becomes null.
     */
    private var hasSavedContext = false
    private var injected = false

    final override fun generatedComponent(): Any? {
        // The volatile field plus a second check inside the lock mean only one
        // FragmentComponentManager is ever assigned.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            val baseContext = super.getContext()
            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this)
            hasSavedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    final override fun getContext(): Context? {
        // Returns null while the fragment has no base context, unless the saved-context flag keeps
        // the earlier wrapper available.
        if (super.getContext() == null && !hasSavedContext) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning in a wrapped context lets views inflated here see this fragment's component
        // rather than only the activity's.
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                inflater, this
            )
        )
    }

    /**
     * Hilt wraps the default factory so ViewModels created through this fragment can receive
     * Hilt-provided dependencies.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
            this, super.defaultViewModelProviderFactory
        )

    @CallSuper
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Called after super.onAttach, so the base context is non-null and the wrapper can be
        // built from it.
        ensureContextWrapper()
        if (!injected) {
            // Set before injecting, so the other onAttach overload sees it and does not inject a
            // second time.
            injected = true
            (generatedComponent() as LocationQuickFilterComponent).inject(this as LocationQuickFilterBottomSheet)
        }
    }

    @CallSuper
    @MainThread
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // Throws when the wrapper was made for a different activity, as when a retained fragment
        // is attached again.
        check(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity) { "onAttach called multiple times with different Context! Hilt Fragments should not be retained." }
        ensureContextWrapper()
        if (!injected) {
            injected = true
            (generatedComponent() as LocationQuickFilterComponent).inject(this as LocationQuickFilterBottomSheet)
        }
    }
}
