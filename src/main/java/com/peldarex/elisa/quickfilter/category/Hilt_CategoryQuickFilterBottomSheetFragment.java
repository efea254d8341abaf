/*
 * Hilt base for the category quick filter bottom sheet. getContext, both onAttach overloads and
 * onGetLayoutInflater hand out Hilt context wrappers so that views can reach the fragment's
 * component. The component manager is built lazily under a lock, and the first attach fetches the
 * component once, guarded by injected.
 */
package com.peldarex.elisa.quickfilter.category;

import di.CategoryQuickFilterComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_CategoryQuickFilterBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
   /**
    * Created once by createContextWrapper and returned by getContext; onGetLayoutInflater builds
    * its own wrapper instead.
    */
   public ViewComponentManager.FragmentContextWrapper componentContextWrapper;
   /**
    * When true, getContext keeps returning the wrapper even after the fragment's own context is
    * gone.
    */
   public boolean contextCreated;
   /**
    * Volatile so that the double-checked locking in generatedComponent publishes a fully built
    * manager to other threads.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Both onAttach overloads can run for one attach, so this limits the component fetch to the
    * first.
    */
   public boolean injected = false;

   @Override
   public final Context getContext() {
      // Before attach, and unless the context fix is disabled, this returns null just as a plain
      // fragment would.
      if (super.getContext() == null && !this.contextCreated) {
         return null;
      }
      this.createContextWrapper();
      return this.componentContextWrapper;
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            // The second check inside the lock stops two threads from each building a manager.
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.createContextWrapper();
      if (!this.injected) {
         this.injected = true;
         CategoryQuickFilterComponent component = (CategoryQuickFilterComponent) this.generatedComponent();
         // Throws ClassCastException if any class other than
         // CategoryQuickFilterBottomSheetFragment extends this one.
         CategoryQuickFilterBottomSheetFragment fragment = (CategoryQuickFilterBottomSheetFragment) this;
         // nothing to inject, only the component is checked for null
         component.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Clones the inflater into a Hilt wrapper so that inflated views resolve the fragment's
      // component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void createContextWrapper() {
      if (this.componentContextWrapper == null) {
         // Uses super.getContext, since the overridden getContext calls back into this method and
         // would recurse while the wrapper is still null.
         Context context = super.getContext();
         this.componentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = this.componentContextWrapper;
      // Passes on the first attach, when wrapper is null; otherwise it throws if the fragment is
      // attached to a different activity.
      dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.createContextWrapper();
      if (!this.injected) {
         this.injected = true;
         CategoryQuickFilterComponent component = (CategoryQuickFilterComponent) this.generatedComponent();
         CategoryQuickFilterBottomSheetFragment fragment = (CategoryQuickFilterBottomSheetFragment) this;
         // nothing to inject, only the component is checked for null
         component.getClass();
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory with Hilt's fragment factory, which is given the default to fall
      // back on.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
