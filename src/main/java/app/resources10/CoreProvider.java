package app.resources10;

import featureflags.DependencyModule;
import runtime.RuntimeComponent;

public final class CoreProvider implements DependencyModule {
    @Override
    public final Object get() {
        // Returns a new RuntimeComponent on each call and caches nothing.
        return new RuntimeComponent();
    }
}
