package com.peldarex.android.feature.buynow.checkout;

import app.checkout.CheckoutServiceComponent;
import app.checkout.PaymentViewModel;

import com.adyen.checkout.dropin.DropInService;

import di.AppComponent;
import app.resources10.ComponentImpl2;

import app.payment.dropin.I_2;

import nf.O_2;

import od.l_2;

import payment.PaymentRepository;

import rd.b_2;

import uf.e_2;

public abstract class Hilt_CheckoutDropInService extends DropInService implements b_2 {
    public volatile l_2 serviceComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object q() {
        // Double-checked locking: the volatile field shows the manager fully built, and this
        // method creates only one.
        if (serviceComponentManager == null) {
            synchronized (componentLock) {
                if (serviceComponentManager == null) {
                    serviceComponentManager = new l_2(this);
                }
            }
        }
        return serviceComponentManager.q();
    }

    @Override
    public void onCreate() {
        // Injection runs once per instance and before super.onCreate, so the fields are set before
        // the parent service's onCreate runs.
        if (!injected) {
            injected = true;
            CheckoutServiceComponent checkoutServiceComponent = (CheckoutServiceComponent) q();
            final CheckoutDropInService service = (CheckoutDropInService) this;
            final ComponentImpl2 componentImpl = (ComponentImpl2) checkoutServiceComponent;
            // Throws NullPointerException if the component is null.
            componentImpl.getClass();
            e_2 dispatcher = O_2.b;
            I_2.d(dispatcher);
            service.dropInComponent = dispatcher;
            // Each injection builds its own PaymentRepository and PaymentViewModel. The other
            // arguments come from the component's providers.
            service.helper = new PaymentViewModel(componentImpl.component.coroutineScopeProvider.get(), componentImpl.component.scheduler.get(), new PaymentRepository(componentImpl.component.paymentApiProvider.get(), AppComponent.createPaymentMapper(componentImpl.component)), componentImpl.component.accountRepository.get(), componentImpl.component.paymentDataHolderProvider.get(), AppComponent.createLogsCache(componentImpl.component));
        }
        super.onCreate();
    }
}
