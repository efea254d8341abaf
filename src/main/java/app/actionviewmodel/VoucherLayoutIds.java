package app.actionviewmodel;

/**
 * Collection of layout IDs of this component.
 */
public abstract class VoucherLayoutIds {

    /**
     * Each value must name a layout in the packaged resources, or inflation throws.
     */
    public static int full_voucher_information_field = 2131558752;
    public static int full_voucher_view = 2131558753;
    public static int simple_voucher_view = 2131558998;
}
