/*
 * Marker interface that adds nothing to PaymentComponentCallback and gives gift card state its own
 * type.
 */
package app.giftcard;

import app.payments.PaymentComponentCallback;

public interface GiftCardState extends PaymentComponentCallback {
}
