/*
 * Adapts the app's dependency component into the providers the older screens read; each value is
 * built or fetched only when get is called.
 */
package app.main.base.component;

import javax.inject.Provider;

import app.ads.AdRequestConfigurator;
import app.main.base.rx.SchedulerProvider;
import app.main.common.AdManager;

/**
 * The providers the older screens read, taken from the app's component.
 */
public class AppComponent {

    public final Provider<AdManager> adManagerProvider;

    public final Provider<AdRequestConfigurator> adRequestConfiguratorProvider;

    public final Provider<SchedulerProvider> schedulerProviderProvider;

    public AppComponent(di.AppComponent component) {
        // Each get wraps the component's current ad manager in a new AdManager; the scheduler
        // provider is likewise new on every call.
        this.adManagerProvider = () -> new AdManager(component.adManagerProvider.get());
        this.adRequestConfiguratorProvider = () -> AdRequestConfigurator.INSTANCE;
        this.schedulerProviderProvider = SchedulerProvider::new;
    }
}
