/*
 * Injects a DropInService subclass from its Hilt service component before the base class starts.
 * generatedComponent lazily builds a ServiceComponentManager under double-checked locking.
 * onCreate casts that component to ComponentImpl2 and assigns the IO dispatcher and a newly built
 * PaymentViewModel to the CheckoutDropInService fields. Only then does it call super.onCreate.
 */
package com.peldarex.android.feature.buynow.checkout;

import app.checkout.CheckoutServiceComponent;
import app.checkout.PaymentViewModel;

import com.adyen.checkout.dropin.DropInService;

import di.AppComponent;
import app.resources10.ComponentImpl2;


import kotlinx.coroutines.Dispatchers;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import app.dispatch.MultiTaskHandler;

import dagger.hilt.internal.GeneratedComponentManager;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public abstract class Hilt_CheckoutDropInService extends DropInService implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager serviceComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a manager, and volatile publishes the result.
        if (serviceComponentManager == null) {
            synchronized (componentLock) {
                if (serviceComponentManager == null) {
                    serviceComponentManager = new ServiceComponentManager(this);
                }
            }
        }
        return serviceComponentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The injected flag makes any repeat call skip straight to super.onCreate, so the fields
        // are assigned at most once per instance.
        if (!injected) {
            injected = true;
            CheckoutServiceComponent checkoutServiceComponent = (CheckoutServiceComponent) generatedComponent();
            // These casts throw ClassCastException unless this object is a CheckoutDropInService
            // and the component is a ComponentImpl2.
            final CheckoutDropInService service = (CheckoutDropInService) this;
            final ComponentImpl2 componentImpl = (ComponentImpl2) checkoutServiceComponent;
            // Called only for its effect: it throws NullPointerException when the component is
            // null, before any field is set.
            componentImpl.getClass();
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            dagger.internal.Preconditions.checkNotNull(dispatcher);
            service.dispatcher = dispatcher;
            // Each injection builds its own payment repository (a MultiTaskHandler) and PaymentViewModel. The other
            // arguments come from the component's providers.
            service.helper = new PaymentViewModel((CoroutineScope) componentImpl.component.coroutineScopeProvider.get(), componentImpl.component.scheduler.get(), new MultiTaskHandler(componentImpl.component.paymentApiProvider.get(), AppComponent.createPaymentMapper(componentImpl.component)), componentImpl.component.accountRepository.get(), componentImpl.component.paymentDataHolderProvider.get(), AppComponent.createLogsCache(componentImpl.component));
        }
        // Runs after injection, so the base DropInService onCreate already finds the dispatcher
        // and helper assigned.
        super.onCreate();
    }
}
