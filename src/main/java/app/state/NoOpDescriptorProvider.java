/*
 * A single shared ViewType that returns DefaultHandler.DESCRIPTOR, the same descriptor
 * ContextSingleton reports.
 */
package app.state;

import app.imageload.ViewFactory;
import app.imageload.ViewType;

public final class NoOpDescriptorProvider implements ViewType {
    public static final NoOpDescriptorProvider INSTANCE = new NoOpDescriptorProvider();

    @Override
    public final ViewFactory getDescriptor() {
        return DefaultHandler.DESCRIPTOR;
    }
}
