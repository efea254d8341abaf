/*
 * Builds a table once, when the class loads, from VoucherType ordinals to case numbers 1 to 3 for
 * three constants. Other constants stay 0, and a constant missing at run time is skipped.
 */
package app.payment.method;

/* Maps voucher type ordinals to the case numbers used in switch statements. */
public abstract class PaymentTypeSwitchMap {
    public static final int[] $SwitchMap$app$payment$method$VoucherType;

    static {
        int[] map = new int[VoucherType.values().length];
        try {
            map[VoucherType.BOLETO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[VoucherType.ECONTEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[VoucherType.MULTIBANCO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$payment$method$VoucherType = map;
    }
}
