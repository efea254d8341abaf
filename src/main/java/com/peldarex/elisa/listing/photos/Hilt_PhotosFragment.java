/*
 * Injects PhotosFragment's dependencies when it attaches. An attach first ensures one fragment
 * context wrapper, then inject fills the analytics and photoLoader fields, using a fragment
 * component built on first request. The wrapper is shared by getContext and the cloned layout
 * inflater, and the same component manager serves generatedComponent.
 */
package com.peldarex.elisa.listing.photos;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import photoscomponents.PhotosComponent;

import billing.BillingManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import appcomponents.CascaderComponentImpl;

import appcomponents.AnalyticsFactory;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_PhotosFragment extends Fragment implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
   public boolean disableGetContextFix;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   /**
    * Public and guarded by the injected flag, so it can be called directly or from either onAttach
    * without filling the fields twice.
    */
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         PhotosComponent component = (PhotosComponent)this.generatedComponent();
         PhotosFragment fragment = (PhotosFragment)this;
         // Analytics is built from the parent component reached through the component's
         // implementation class, so the component must be that implementation for this cast to
         // succeed.
         fragment.analytics = AnalyticsFactory.create(((CascaderComponentImpl)component).parentComponent);
         fragment.photoLoader = new BillingManager();
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      this.inject();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = this.fragmentContextWrapper;
      // Holds when there is no wrapper yet or it maps back to this activity, because ensureContext
      // never replaces an existing wrapper.
      O_2.r(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.inject();
   }

   @Override
   public final Context getContext() {
      // A null base context means detached; the wrapper is handed out then only when the fix is
      // disabled.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.ensureContext();
         return this.fragmentContextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
            // Second null check under the lock, so two racing first calls still create just one
            // manager.
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   public final void ensureContext() {
      if (this.fragmentContextWrapper == null) {
         Context context = super.getContext();
         this.fragmentContextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
}
