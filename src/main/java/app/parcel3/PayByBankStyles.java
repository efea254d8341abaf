/*
 * Named int identifiers for the pay-by-bank style, its no-matches style and its search input
 * style.
 */
package app.parcel3;

public abstract class PayByBankStyles {

    public static int AdyenCheckout_PayByBank = 0x7f150070;
    public static int AdyenCheckout_PayByBank_NoMatchingIssuers = 0x7f150071;
    public static int AdyenCheckout_PayByBank_SearchQueryInput = 0x7f150072;
}
