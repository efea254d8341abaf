/*
 * Holds a single named int identifier for the gift card view.
 */
package app.giftcard;

public abstract class GiftCardLayouts {

    public static int giftcard_view = 0x7f0d0163;
}
