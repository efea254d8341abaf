/*
 * Singleton image-load configuration whose id comes from ResourceIds.DEFAULT; the view factory is
 * one shared instance, while getTransformer builds a new AccountCopier on each call.
 */
package settings;

import accounts.AccountCopier;

import imageload.ColorResources;
import imageload.ImageLoadConfig;
import imageload.ImageTransformer;
import imageload.ResourceIds;
import app.imageload.ViewFactory;

public final class DefaultSettings implements ImageLoadConfig {
    public static final DefaultSettings INSTANCE = new DefaultSettings();
    public static final int ID;

    static {
        // Reading the static Companion field makes ColorResources initialize before ID is
        // assigned.
        ColorResources.Companion.getClass();
        ID = ResourceIds.DEFAULT;
    }

    @Override
    public final int getId() {
        return ID;
    }

    @Override
    public final ViewFactory getViewFactory() {
        return ItemRemoteRepository.INSTANCE;
    }

    @Override
    public final ImageTransformer getTransformer() {
        return new AccountCopier(29);
    }
}
