/*
 * Singleton ViewType whose getViewFactory always returns ComponentViewProvider.INSTANCE, so every
 * use shares one factory.
 */
package cashapp.pay.provider;

import app.imageload.ViewFactory;
import app.imageload.ViewType;

public final class CashAppPayViewType implements ViewType {
    public static final CashAppPayViewType INSTANCE = new CashAppPayViewType();

    @Override
    public final ViewFactory getViewFactory() {
        return ComponentViewProvider.INSTANCE;
    }
}
