package com.peldarex.android.mellevan

import dagger.hilt.internal.GeneratedComponentManager

import dagger.hilt.android.flags.FragmentGetContextFix
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import injection.SavedSearchesFragmentInjector
import kotlin.jvm.internal.i_2

abstract class Hilt_SavedSearchesFragment : Fragment, GeneratedComponentManager<Any> {

  constructor() : super()

  constructor(contentLayoutId: Int) : super(contentLayoutId)

  // Lazily creates the component manager and returns its generated component.
  final override fun generatedComponent(): Any {
    // Double-checked locking makes sure only one manager is created under concurrent calls. The
    // volatile field makes the published instance visible to other threads.
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = FragmentComponentManager(this)
        }
      }
    }
    return componentManager!!.generatedComponent()
  }

  final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
    return S9.a.b(this, super.getDefaultViewModelProviderFactory())
  }

  /**
    * Ensures the ContextWrapper is initialized.
    */
  private fun ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = ViewComponentManager.FragmentContextWrapper(super.getContext(), this)
      // This records whether a valid context existed when the wrapper was built. getContext() then
      // keeps returning the wrapper even after the superclass context becomes null.
      hasContextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  final override fun getContext(): Context? {
    // Without a context from the superclass, do not create the context wrapper.
    return if (super.getContext() == null && !hasContextAttached) {
        null
    } else {
      ensureContextWrapper()
    contextWrapper
    }
  }

  @CallSuper
  final override fun onAttach(context: Context) {
    super.onAttach(context)

    ensureContextWrapper()
    // The flag is set before injecting because both onAttach overloads can run for one attach.
    // Injection then happens only once.
    if (!injected) {
    injected = true
    (generatedComponent() as SavedSearchesFragmentInjector).injectSavedSearchesFragment(this as SavedSearchesFragment?)
    }
  }

  final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    // Cloning the inflater with a component-aware wrapper lets views inflated by this fragment
    // reach its component.
    return inflater.cloneInContext(
        ViewComponentManager.FragmentContextWrapper(inflater, this))
  }

  @CallSuper
  @MainThread
  final override fun onAttach(activity: Activity) {
    super.onAttach(activity)

    // this can be called multiple times
    val wrapper = contextWrapper
    // Hilt Fragments should always get a new Context, so this should never be invoked with
    // different Activities.
    i_2.o(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments " +
            "should not be retained.")

    ensureContextWrapper()
    if (!injected) {
    injected = true
    (generatedComponent() as SavedSearchesFragmentInjector).injectSavedSearchesFragment(this as SavedSearchesFragment?)
    }
  }

  // Holds the lazily created component manager.
  @Volatile
  private var componentManager: FragmentComponentManager? = null

  /**
    * The lock for ensuring the component manager is created only once.
    */
  private val componentLock = Any()

  // Holds the ContextWrapper handed out by getContext().
  private var contextWrapper: ViewComponentManager.FragmentContextWrapper? = null

  private var hasContextAttached = false

  // Holds a boolean to indicate whether injection has been done or not.
  protected var injected = false
}
