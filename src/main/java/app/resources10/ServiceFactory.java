package app.resources10;

import dagger.internal.Provider;
import di.AppComponent;

/**
 * Hands out the application component's binding with the given index; the component wraps the
 * scoped ones in a DoubleCheck, so each call here builds a new instance.
 */
public final class ServiceFactory implements Provider<Object> {
    public final AppComponent component;
    public final int id;

    public ServiceFactory(AppComponent component, int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public Object get() {
        AppComponent component = this.component;
        switch (id) {
            default:
                throw new AssertionError(id);
        }
    }
}
