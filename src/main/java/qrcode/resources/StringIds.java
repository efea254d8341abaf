/*
 * Integer ids of the QR code string resources, held in static non-final fields that any code can
 * reassign. The values rise by one in the same order as the field names. Code that compares ids or
 * stores them must treat them as opaque numbers.
 */
package qrcode.resources;

public abstract class StringIds
{
    public static int checkout_qr_code_copied_toast = 2132018108;
    public static int checkout_qr_code_copy_button = 2132018109;
    public static int checkout_qr_code_download_image_failed = 2132018110;
    public static int checkout_qr_code_download_image_succeeded = 2132018111;
    public static int checkout_qr_code_duit_now = 2132018112;
    public static int checkout_qr_code_pay_now = 2132018113;
    public static int checkout_qr_code_pay_now_timer_text = 2132018114;
    public static int checkout_qr_code_permission_denied = 2132018115;
    public static int checkout_qr_code_pix = 2132018116;
    public static int checkout_qr_code_prompt_pay = 2132018117;
    public static int checkout_qr_code_save_button = 2132018118;
    public static int checkout_qr_code_time_left_format = 2132018119;
    public static int checkout_qr_code_timer_text = 2132018120;
    public static int checkout_qr_code_upi = 2132018121;
}
