/*
 * Named int identifiers for the gift card style and its number and pin input styles.
 */
package app.giftcard;

public abstract class GiftCardStyles {

    public static int AdyenCheckout_GiftCard = 0x7f15005f;
    public static int AdyenCheckout_GiftCard_GiftCardNumberInput = 0x7f150060;
    public static int AdyenCheckout_GiftCard_GiftCardPinInput = 0x7f150061;
}
