/*
 * Holds the integer IDs of the voucher string resources, one public static field per string, read
 * through the class name because the abstract class is never instantiated.
 */
package app.actionviewmodel;

/**
 * Collection of IDs used for the string resources of this module.
 */
public abstract class VoucherStringIds {

    /**
     * These fields are not final, so they are not compile-time constants: a switch on a string ID
     * cannot use them as case labels, and any assignment changes the value for every later reader.
     */
    public static int checkout_voucher_collection_institution_number = 2132018145;
    public static int checkout_voucher_copied_toast = 2132018146;
    public static int checkout_voucher_copy_code = 2132018147;
    public static int checkout_voucher_download_pdf = 2132018148;
    public static int checkout_voucher_expiration_date = 2132018149;
    public static int checkout_voucher_expiration_entity = 2132018150;
    public static int checkout_voucher_finish = 2132018151;
    public static int checkout_voucher_image_failed = 2132018152;
    public static int checkout_voucher_image_saved = 2132018153;
    public static int checkout_voucher_introduction = 2132018154;
    public static int checkout_voucher_introduction_bacs = 2132018155;
    public static int checkout_voucher_introduction_econtext = 2132018156;
    public static int checkout_voucher_payment_reference = 2132018157;
    public static int checkout_voucher_permission_denied = 2132018158;
    public static int checkout_voucher_phone_number = 2132018159;
    public static int checkout_voucher_read_instructions = 2132018160;
    public static int checkout_voucher_save_image = 2132018161;
    public static int checkout_voucher_shopper_reference = 2132018162;
}
