/*
 * Singleton component for the gift card payment method. It supplies the redeem button text
 * resource, the gift card details view factory, and a validator built as AccountCopier(29).
 */
package app.checkout.giftcard;

import app.common.AccountCopier;
import app.giftcard.GiftCardStrings;
import app.imageload.AppComponent;
import app.imageload.CarPropertiesBinding;
import app.imageload.ViewFactory;

public final class GiftCardPaymentMethod2 implements AppComponent {

    public static final GiftCardPaymentMethod2 INSTANCE = new GiftCardPaymentMethod2();

    public static final int BUTTON_TEXT_RES = GiftCardStrings.checkout_giftcard_redeem_button;

    @Override
    public final int getButtonTextRes() {
        return BUTTON_TEXT_RES;
    }

    @Override
    public final ViewFactory getDetailsFactory() {
        return GiftCardViewFactory.INSTANCE;
    }

    @Override
    public final CarPropertiesBinding getValidator() {
        // A new validator is built on each call rather than shared.
        return new AccountCopier(29);
    }
}
