/*
 * Supplies DefaultHandler pieces through HandlerFactory: a version taken from
 * ColorResources.DEFAULT_VERSION, the shared DefaultHandler descriptor, and a new DefaultHandler
 * on each createHandler call, so callers never share a handler.
 */
package app.state;

import app.imageload.ColorResources;
import app.imageload.HandlerFactory;
import app.imageload.NodeHandler;
import app.imageload.ViewFactory;

public final class ContextSingleton implements HandlerFactory {
    public static final ContextSingleton INSTANCE = new ContextSingleton();
    public static final int VERSION_CODE = ColorResources.DEFAULT_VERSION;

    @Override
    public final int getVersion() {
        return VERSION_CODE;
    }

    @Override
    public final ViewFactory getDescriptor() {
        return DefaultHandler.DESCRIPTOR;
    }

    @Override
    public final NodeHandler createHandler() {
        return new DefaultHandler();
    }
}
