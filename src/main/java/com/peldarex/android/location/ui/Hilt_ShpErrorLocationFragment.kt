/*
 * Base class that connects the error-location fragment to Hilt. It wraps the host context so that
 * the fragment and its inflated views see a component-aware context, and it injects the fragment
 * once when it is attached. initContextWrapper builds the wrapper lazily, and getContext and both
 * onAttach overloads share it. The component manager is created lazily under componentLock.
 * Injection needs onAttach to run first, because the component comes from the wrapped fragment.
 */
package com.peldarex.android.location.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import common.FragmentComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.util.CommonUtils
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as HiltViewModelFactory

abstract class Hilt_ShpErrorLocationFragment : Fragment(), GeneratedComponentManager<Any> {

    /** The ViewComponentManager.FragmentContextWrapper context for this fragment. */
    private var componentContext: android.content.ContextWrapper? = null

    /**
     * Set from the FragmentGetContextFix flag; when true, getContext keeps returning the wrapper
     * even after the base context is gone.
     */
    private var contextAttached = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    internal val componentLock = Any()

    /**
     * Guards against injecting twice, because either onAttach overload may run and a fragment can
     * be attached more than once.
     */
    private var injected = false

    final override fun getContext(): Context? {
        // Returns null only when the fragment is detached and the flag is off; otherwise it
        // returns the wrapper, creating it on first use.
        return if (super.getContext() == null && !contextAttached) {
            null
        } else {
            initContextWrapper()
            componentContext
        }
    }

    fun initContextWrapper() {
        // Built only once, so later attaches reuse the same wrapper; that is why
        // onAttach(Activity) checks that the activity still matches.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentComponent).injectFragment(this as ShpErrorLocationFragment)
        }
    }

    @CallSuper
    @MainThread
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapperActivity = componentContext
        // Fails when the fragment is reattached to a different activity than the one its existing
        // wrapper was built for.
        CommonUtils.checkState(
            wrapperActivity == null || FragmentComponentManager.findActivity(
                wrapperActivity
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentComponent).injectFragment(this as ShpErrorLocationFragment)
        }
    }

    final override fun generatedComponent(): Any {
        // Double-checked locking: the field is volatile, so another thread sees the manager once
        // it has been built, and only one manager is ever created.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    // Inflated views get a context wrapper that knows this fragment.
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                /* base= */
                layoutInflater,  /* fragment= */this
            )
        )
    }

    /**
     * ViewModels obtained through the default factory go through Hilt's fragment factory, which
     * wraps the superclass factory.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.getFragmentFactory(
            this, super.defaultViewModelProviderFactory)
}
