/*
 * Lazily creates a Hilt service component for the drop-in checkout service and uses it to inject
 * the concrete service's fields in onCreate, before the base DropInService's onCreate runs. The
 * injected flag makes injection happen at most once per instance. The IO dispatcher comes straight
 * from Dispatchers. The payment repository is assembled by hand from app-level providers and a
 * newly built saved-location repository.
 */
package com.peldarex.elisa.buynow.checkout;

import dagger.hilt.internal.GeneratedComponentManager;

import addresses.AddressService;

import app.compat.SchedulerProvider;

import payments.CheckoutHelper;
import payments.PaymentRepository;
import payments.SavedLocationRepository;
import app.resources10.ServiceComponent;

import com.adyen.checkout.dropin.service.DropInService;

import dagger.internal.Preconditions;

import kotlinx.coroutines.Dispatchers;

import account.AccountRepository;

import injection.AppComponentImpl;
import injection.ServiceComponentImpl;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_CheckoutDropInService extends DropInService implements GeneratedComponentManager {
    /**
     * Volatile, so a non-null value read outside the lock refers to a fully constructed manager.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_CheckoutDropInService() {
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: there is at most one manager per service, and no lock is taken
        // once it exists.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Guards against a second onCreate on the same instance building and assigning the
        // dependencies again.
        if (!injected) {
            injected = true;
            // Field injection of the service's dependencies from the component graph.
            ServiceComponent component = (ServiceComponent) generatedComponent();
            CheckoutDropInService service = (CheckoutDropInService) this;
            // The component must actually be a ServiceComponentImpl, since its appComponent field
            // is read below; any other type fails here with a ClassCastException.
            ServiceComponentImpl componentImpl = (ServiceComponentImpl) component;
            // The IO dispatcher comes from Dispatchers, not from the component graph.
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // Dagger's precondition check throws if the provided dispatcher is null, so a null
            // never reaches the service.
            Preconditions.checkNotNullFromProvides(dispatcher);
            service.dispatcher = dispatcher;
            AppComponentImpl appComponent = componentImpl.appComponent;
            // Each injection creates a fresh PaymentRepository and SavedLocationRepository. The
            // scheduler, address service, account repository and checkout helper are taken from
            // the app component's providers.
            service.paymentRepository = new PaymentRepository(
                    (SchedulerProvider) appComponent.schedulerProviderProvider.get(),
                    new SavedLocationRepository((AddressService) appComponent.addressServiceProvider.get(),
                            AppComponentImpl.createLocationDependency(appComponent)),
                    (AccountRepository) appComponent.accountRepositoryProvider.get(),
                    (CheckoutHelper) appComponent.checkoutHelperProvider.get(),
                    AppComponentImpl.createPaymentDependency(appComponent));
        }

        // Called after injection, so the subclass fields are already set when the base service's
        // creation logic runs.
        super.onCreate();
    }
}
