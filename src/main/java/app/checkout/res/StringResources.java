/*
 * Static int identifiers for the boleto form's texts. The email, first name and last name fields
 * each pair a label with a matching invalid-input message, alongside the button label, header,
 * email-copy text and number hint.
 */
package app.checkout.res;

public abstract class StringResources {

    public static int checkout_boleto_email = 0x7f140379;
    public static int checkout_boleto_email_invalid = 0x7f14037a;
    public static int checkout_boleto_first_name = 0x7f14037b;
    public static int checkout_boleto_first_name_invalid = 0x7f14037c;
    public static int checkout_boleto_generate_btn_label = 0x7f14037d;
    public static int checkout_boleto_last_name = 0x7f14037e;
    public static int checkout_boleto_last_name_invalid = 0x7f14037f;
    public static int checkout_boleto_personal_details = 0x7f140380;
    public static int checkout_boleto_send_email_copy = 0x7f140381;
    public static int checkout_social_security_number_hint = 0x7f1403d0;
}
