/*
 * Integer style resource ids for the ACH direct debit view and for its routing number, holder
 * name, account number, header and store-switch widgets.
 */
package adyen.ach.ids;

public abstract class StyleIds {
    public static int AdyenCheckout_ACHDirectDebit = 2132082691;
    public static int AdyenCheckout_ACHDirectDebit_AbaRoutingNumberInput = 2132082692;
    public static int AdyenCheckout_ACHDirectDebit_AccountHolderNameInput = 2132082693;
    public static int AdyenCheckout_ACHDirectDebit_AccountNumberInput = 2132082694;
    public static int AdyenCheckout_ACHDirectDebit_AchHeaderTextView = 2132082695;
    public static int AdyenCheckout_ACHDirectDebit_StorePaymentSwitch = 2132082696;
}
