/*
 * Callback contract for a checkout flow: implementers receive action data, cancellation, gift card
 * state, order requests together with a boolean flag, and component results, one method per event.
 */
package checkout.callbacks;

import app.payments.ComponentState;

import com.adyen.checkout.components.core.ActionComponentData;
import com.adyen.checkout.components.core.OrderRequest;
import com.adyen.checkout.giftcard.GiftCardComponentState;

public interface CheckoutCallbacks {
    void onActionData(ActionComponentData actionComponentData);

    void onCancel();

    void onGiftCardState(GiftCardComponentState giftCardComponentState);

    void onOrderRequest(OrderRequest orderRequest, boolean z);

    void onResult(ComponentState componentState);
}
