/*
 * Connects a bottom sheet dialog fragment to a Hilt component. It creates a
 * FragmentComponentManager lazily, wraps the fragment's context and layout inflater in
 * ViewComponentManager.FragmentContextWrapper, and passes the default ViewModel factory through
 * S9.a.b. On attach it builds the context wrapper, casts the component to FragmentInjector and
 * calls injectCategoryQuickFilterBottomSheetFragment. The injected flag limits injection to the
 * first attach, whichever onAttach overload runs first.
 */
package com.peldarex.elisa.quickfilter.category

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
import di.FragmentInjector
import kotlin.jvm.internal.i_2

abstract class Hilt_CategoryQuickFilterBottomSheetFragment : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {
    /**
     * Being volatile lets a thread that skips the lock in generatedComponent still see a manager
     * assigned under the lock.
     */
    @Volatile
    @JvmField
    var componentManager: FragmentComponentManager? = null

    @JvmField
    var contextWrapper: ViewComponentManager.FragmentContextWrapper? = null

    @JvmField
    var disableGetContext: Boolean = false

    @JvmField
    var injected: Boolean = false

    @JvmField
    val componentManagerLock: Any = Object()

    /**
     * Double-checked creation: the outer check avoids locking once the manager exists, and the
     * inner check stops two threads that both saw null from each making a manager.
     */
    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater so that views inflated by this fragment receive a context wrapper
        // bound to this fragment.
        return inflater.cloneInContext(ViewComponentManager.FragmentContextWrapper(inflater, this))
    }

    final override fun getContext(): Context? {
        // With no base context, null is returned unless disableGetContext is true; otherwise
        // callers get the wrapper, built on demand, instead of the base context.
        if (super.getContext() == null && !disableGetContext) {
            return null
        }
        initializeContext()
        return contextWrapper
    }

    fun initializeContext() {
        // Only the first call builds the wrapper and sets disableGetContext; later calls keep both
        // values.
        if (contextWrapper == null) {
            contextWrapper = ViewComponentManager.FragmentContextWrapper(super.getContext(), this)
            disableGetContext = Q9.a.a(super.getContext())
        }
    }

    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return S9.a.b(this,
                super.getDefaultViewModelProviderFactory())
    }

    @CallSuper
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeContext()
        // Both onAttach overloads may run for one attach, and the flag keeps injection to a single
        // run.
        if (!injected) {
            injected = true
            val injector = generatedComponent() as FragmentInjector
            // Fails fast when this is not the concrete fragment being injected
            this as CategoryQuickFilterBottomSheetFragment
            injector.injectCategoryQuickFilterBottomSheetFragment()
        }
    }

    @MainThread
    @CallSuper
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper: ViewComponentManager.FragmentContextWrapper? = contextWrapper
        // The condition is true on the first attach, or when FragmentComponentManager.b on the
        // existing wrapper returns this same activity instance.
        i_2.o(contextWrapper == null || FragmentComponentManager.b(contextWrapper) === activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initializeContext()
        if (!injected) {
            injected = true
            val injector = generatedComponent() as FragmentInjector
            // Fails fast when this is not the concrete fragment being injected
            this as CategoryQuickFilterBottomSheetFragment
            injector.injectCategoryQuickFilterBottomSheetFragment()
        }
    }
}
