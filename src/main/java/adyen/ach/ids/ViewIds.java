/*
 * Integer view ids inside the ACH form: edit texts and their input layouts for routing number,
 * holder name and account number, plus the address input, the header text and the store switch.
 */
package adyen.ach.ids;

public abstract class ViewIds {
    public static int addressFormInput = 2131361975;
    public static int editText_aba_routing_number = 2131362684;
    public static int editText_account_holder_name = 2131362685;
    public static int editText_account_number = 2131362686;
    public static int switch_storePaymentMethod = 2131364227;
    public static int textInputLayout_aba_routing_number = 2131364271;
    public static int textInputLayout_account_holder_name = 2131364272;
    public static int textInputLayout_account_number = 2131364273;
    public static int textview_achHeader = 2131364368;
}
