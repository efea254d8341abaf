/*
 * View resource ids held as non-final static ints, read by field at runtime rather than inlined as
 * constants.
 */
package cashapp.pay;

public abstract class ViewIds {
    public static int payButton = 2131363544;
    public static int progressBar_paymentInProgress = 2131363695;
    public static int switch_storePaymentMethod = 2131364227;
    public static int textView_paymentInProgress_description = 2131364344;
}
