/*
 * Static int identifiers for the personal-details form: name, email and social security number
 * inputs with their layouts, the email-copy switch and the header. The fields are not final, so
 * they can be reassigned.
 */
package app.checkout.res;

public abstract class IdResources {

    public static int addressFormInput = 0x7f0a00b7;
    public static int editText_firstName = 0x7f0a0387;
    public static int editText_lastName = 0x7f0a038f;
    public static int editText_shopperEmail = 0x7f0a0396;
    public static int editText_socialSecurityNumber = 0x7f0a0397;
    public static int switch_sendEmailCopy = 0x7f0a0982;
    public static int textInputLayout_firstName = 0x7f0a09bd;
    public static int textInputLayout_lastName = 0x7f0a09c6;
    public static int textInputLayout_shopperEmail = 0x7f0a09ce;
    public static int textInputLayout_socialSecurityNumber = 0x7f0a09cf;
    public static int textView_personal_information_header = 0x7f0a09fb;
}
