/*
 * Style resource ids held as non-final static ints. Code that uses them reads the current field
 * value at runtime rather than a copy inlined at build time.
 */
package cashapp.pay;

public abstract class StyleIds {
    public static int AdyenCheckout_CashAppPay = 2132082760;
    public static int AdyenCheckout_CashAppPay_Button = 2132082761;
    public static int AdyenCheckout_CashAppPay_ProgressBar = 2132082762;
    public static int AdyenCheckout_CashAppPay_StorePaymentSwitch = 2132082763;
    public static int AdyenCheckout_CashAppPay_WaitingDescriptionTextView = 2132082764;
}
