/*
 * Singleton ImageLoadConfig whose methods return fixed values: a code copied from
 * ColorResources.CODE, the shared EventTracker.INSTANCE as the default page, and a new
 * AccountCopier for every createLoader call.
 */
package app.config2;

import app.account.AccountCopier;
import app.imageload.CarPropertiesBinding;
import app.imageload.ColorResources;
import app.imageload.ImageLoadConfig;
import app.imageload.ViewFactory;

public final class DefaultConfig implements ImageLoadConfig {

    public static final DefaultConfig INSTANCE = new DefaultConfig();
    public static final int CODE;

    static {
        // Copied once during class initialization, so getCode returns whatever ColorResources.CODE
        // held at that moment.
        CODE = ColorResources.CODE;
    }

    @Override // app.imageload.ImageLoadConfig
    public final int getCode() {
        return CODE;
    }

    @Override // app.imageload.ImageLoadConfig
    public final ViewFactory getDefaultPage() {
        return EventTracker.INSTANCE;
    }

    @Override // app.imageload.ImageLoadConfig
    public final CarPropertiesBinding createLoader() {
        return new AccountCopier(29);
    }
}
