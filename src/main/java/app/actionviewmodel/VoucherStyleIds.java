/*
 * Lists the style resource IDs for the voucher views as public static ints. Longer names, such as
 * the Button_CopyCode entry, are fields of their own. No field refers to another, so each value
 * stands alone.
 */
package app.actionviewmodel;

/**
 * Collection of IDs used for the styles in this component.
 */
public abstract class VoucherStyleIds {

    /**
     * The first read of any of these fields initializes the class, which assigns every field from
     * its literal at once. Nothing else sets them.
     */
    public static int AdyenCheckout_Voucher = 2132082864;
    public static int AdyenCheckout_Voucher_Amount = 2132082865;
    public static int AdyenCheckout_Voucher_Button = 2132082866;
    public static int AdyenCheckout_Voucher_Button_CopyCode = 2132082867;
    public static int AdyenCheckout_Voucher_Button_DownloadPdf = 2132082868;
    public static int AdyenCheckout_Voucher_Button_SaveImage = 2132082869;
    public static int AdyenCheckout_Voucher_CodeReference = 2132082870;
    public static int AdyenCheckout_Voucher_Description = 2132082871;
    public static int AdyenCheckout_Voucher_Description_Bacs = 2132082872;
    public static int AdyenCheckout_Voucher_Description_Boleto = 2132082873;
    public static int AdyenCheckout_Voucher_DownloadTextAppearance = 2132082874;
    public static int AdyenCheckout_Voucher_ExpirationDate = 2132082875;
    public static int AdyenCheckout_Voucher_ExpirationDateLabel = 2132082876;
    public static int AdyenCheckout_Voucher_Full = 2132082877;
    public static int AdyenCheckout_Voucher_Full_Description = 2132082878;
    public static int AdyenCheckout_Voucher_Full_ReadInstructions = 2132082879;
    public static int AdyenCheckout_Voucher_InformationFieldLabel = 2132082880;
    public static int AdyenCheckout_Voucher_InformationFieldValue = 2132082881;
    public static int AdyenCheckout_Voucher_PaymentReference = 2132082882;
    public static int AdyenCheckout_Voucher_Simple = 2132082883;
    public static int AdyenCheckout_Voucher_Simple_Description = 2132082884;
}
