/*
 * Layout resource ids held as non-final static ints, so users read the field at runtime instead of
 * inlining a constant.
 */
package cashapp.pay;

public abstract class LayoutIds {
    public static int cash_app_pay_button_view = 2131558586;
    public static int cash_app_pay_view = 2131558587;
    public static int cash_app_pay_waiting_view = 2131558588;
}
