/*
 * Gives the view IDs used in the voucher layouts as public static ints. Blank lines group them
 * into buttons, the logo and the information-field list, text views, information label and value,
 * and separators.
 */
package app.actionviewmodel;

/**
 * Collection of View IDs used in the voucher layouts.
 */
public abstract class VoucherViewIds {

    public static int button_copyCode = 2131362167;
    public static int button_downloadPdf = 2131362168;
    public static int button_saveImage = 2131362176;
    public static int layout_buttons = 2131363179;
    public static int space_buttons = 2131364128;

    public static int imageView_logo = 2131363023;
    public static int recyclerView_informationFields = 2131363786;
    public static int space_informationFields = 2131364130;

    public static int textView_amount = 2131364319;
    public static int textView_reference_code = 2131364350;
    public static int textView_introduction = 2131364338;
    public static int textView_description = 2131364323;
    public static int textView_download = 2131364325;
    public static int textView_readInstructions = 2131364349;

    public static int textView_informationLabel = 2131364334;
    public static int textView_informationValue = 2131364335;

    public static int informationSeparator = 2131363043;
    public static int paymentReferenceSeparator = 2131363554;
    public static int paymentReferenceSeparator2 = 2131363555;

    /**
     * Its place apart from the other text view IDs changes nothing, since every field is set only
     * from its own literal.
     */
    public static int textView_paymentReference = 2131364346;
}
