package app.checkout.res;

/**
 * Static int style identifiers for the boleto form: the container, the personal-details header,
 * each of the four inputs and the email-copy switch.
 */
public abstract class StyleResources {

    public static int AdyenCheckout_Boleto = 0x7f150028;
    public static int AdyenCheckout_Boleto_EmailCopySwitch = 0x7f150029;
    public static int AdyenCheckout_Boleto_FirstNameInput = 0x7f15002a;
    public static int AdyenCheckout_Boleto_LastNameInput = 0x7f15002b;
    public static int AdyenCheckout_Boleto_PersonalDetailsHeader = 0x7f15002c;
    public static int AdyenCheckout_Boleto_ShopperEmailInput = 0x7f15002d;
    public static int AdyenCheckout_Boleto_SocialNumberInput = 0x7f15002e;
}
