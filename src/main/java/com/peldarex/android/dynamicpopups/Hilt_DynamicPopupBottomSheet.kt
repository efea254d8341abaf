/*
 * Gives a bottom sheet dialog fragment a lazily built fragment component and wraps its context so
 * views and view models resolve through that component. On attach, the context wrapper is created
 * once, and the component, cast to DynamicPopupComponent, injects the fragment as
 * DynamicPopupBottomSheet. The injected flag keeps that injection to one per instance. getContext,
 * onGetLayoutInflater and the view model factory all route through the same component manager or
 * wrapper type.
 */
package com.peldarex.android.dynamicpopups

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import e2.DynamicPopupComponent
import kotlin.jvm.internal.i_2

abstract class Hilt_DynamicPopupBottomSheet : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * has published.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    val componentLock = Any()

    /**
     * Set before injecting, so whichever onAttach overload runs first does the injection and the
     * other skips it.
     */
    var injected = false

    /**
     * The ContextWrapper for ViewComponentManager.FragmentContextWrapper.
     */
    var fragmentContextWrapper : ViewComponentManager.FragmentContextWrapper? = null

    /**
     * Whether the Fragment has Hilt context.
     */
    var hasHiltContext: Boolean = false

    fun initContextWrapper() {
        // Built only once, so later calls keep the first wrapper even after a second attach.
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = ViewComponentManager.FragmentContextWrapper(super.getContext(), this)

            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock after creation, and the inner
     * one stops two threads from each creating a manager.
     */
    final override fun generatedComponent() : Any {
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
     * hasHiltContext only becomes true inside initContextWrapper, so when the base context is null
     * but the flag is set, the wrapper built earlier is returned.
     */
    final override fun getContext() : Context? = if (super.getContext()==null && !hasHiltContext) {
        null
    } else {
        initContextWrapper()
        fragmentContextWrapper
    }

    final override fun getDefaultViewModelProviderFactory() : ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory())

    @CallSuper
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (!injected) {
            injected = true
            (generatedComponent() as DynamicPopupComponent).inject(this as DynamicPopupBottomSheet)
        }
    }

    final override fun onGetLayoutInflater(bundle: Bundle?) : LayoutInflater =
        super.onGetLayoutInflater(bundle)
            .run {
                // Each inflater gets a fresh wrapper around the inflater's own context, separate
                // from fragmentContextWrapper.
                cloneInContext(ViewComponentManager.FragmentContextWrapper(this, this@Hilt_DynamicPopupBottomSheet))
            }

    @MainThread
    @CallSuper
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = fragmentContextWrapper

        // The condition holds when no wrapper exists yet, or when the wrapper's activity is the
        // same instance as the one now attaching.
        i_2.o(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )

        initContextWrapper()

        if (!injected) {
            injected = true
            (generatedComponent() as DynamicPopupComponent).inject(this as DynamicPopupBottomSheet)
        }
    }
}
