/*
 * Supplies a lazily created dependency-injection component for a Firebase messaging service and
 * injects the service once when it starts. generatedComponent builds the ServiceComponentManager
 * with double-checked locking on a volatile field, so concurrent callers share one instance.
 * onCreate injects before calling super.onCreate, and the injected flag stops repeated injection.
 * The cast in onCreate requires the running instance to be a PeldarexFirebaseMessagingService.
 */
package com.peldarex.android;

import injection.ServiceInjector;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_PeldarexFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager {
   
   public volatile ServiceComponentManager componentManager;
   
   public final Object componentManagerLock = new Object();
   
   public boolean injected = false;
   
   @Override
   public final Object generatedComponent() {
      if (componentManager == null) {
         synchronized (componentManagerLock) {
            if (componentManager == null) {
               componentManager = new ServiceComponentManager(this);
            }
         }
      }
      return componentManager.generatedComponent();
   }
   
   @CallSuper
   @Override
   public void onCreate() {
      if (!injected) {
         injected = true;
         ((ServiceInjector)generatedComponent()).injectPeldarexFirebaseMessagingService((PeldarexFirebaseMessagingService) this);
      }
      super.onCreate();
   }
}
