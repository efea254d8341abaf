/*
 * Fixed int identifiers, under names for the gift card number and pin edit texts and their input
 * layouts.
 */
package app.giftcard;

public abstract class GiftCardIds {

    public static int editText_giftcardNumber = 0x7f0a0388;
    public static int editText_giftcardPin = 0x7f0a0389;
    public static int textInputLayout_giftcardNumber = 0x7f0a09be;
    public static int textInputLayout_giftcardPin = 0x7f0a09bf;
}
