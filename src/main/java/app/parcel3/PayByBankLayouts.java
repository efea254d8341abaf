/*
 * Holds a single named int identifier for the pay-by-bank view.
 */
package app.parcel3;

public abstract class PayByBankLayouts {

    public static int pay_by_bank_view = 0x7f0d01fb;
}
