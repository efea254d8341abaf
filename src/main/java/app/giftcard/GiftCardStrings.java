/*
 * Named int identifiers for gift card texts: the number and pin hints, their not-valid messages
 * and the redeem button label.
 */
package app.giftcard;

public abstract class GiftCardStrings {

    public static int checkout_giftcard_number_hint = 0x7f14039f;
    public static int checkout_giftcard_number_not_valid = 0x7f1403a0;
    public static int checkout_giftcard_pin_hint = 0x7f1403a3;
    public static int checkout_giftcard_pin_not_valid = 0x7f1403a4;
    public static int checkout_giftcard_redeem_button = 0x7f1403a5;
}
