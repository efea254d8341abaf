package app.resources10;

import components.ComponentMarker;
import featureflags.DependencyCache;
import featureflags.DependencyModule;
import checkout.state.ComponentInitializer;
import managers.ComponentRegistry;
import di.AppComponent;

public final class ComponentHolder implements ComponentInitializer, ComponentRegistry, ComponentMarker {

    public final AppComponent component;
    public final ComponentHolder self = this;
    public final DependencyModule provider;
    public ComponentHolder(AppComponent component) {
        this.component = component;

        // Built once per holder and kept in a final field, so each ComponentHolder owns its own
        // provider.
        provider = DependencyCache.singleton(new CoreProvider());
    }

}
