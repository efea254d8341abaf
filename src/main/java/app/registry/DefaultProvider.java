/*
 * Single shared ViewType whose getDelegate returns EventTracker.INSTANCE on every call.
 */
package app.registry;

import app.imageload.ViewFactory;
import app.imageload.ViewType;

public final class DefaultProvider implements ViewType {

    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public final ViewFactory getDelegate() {
        return EventTracker.INSTANCE;
    }

}
