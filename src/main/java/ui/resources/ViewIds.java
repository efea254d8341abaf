/*
 * View ids as public, non-final ints in name order; values rise with declaration order.
 */
package ui.resources;

public abstract class ViewIds {
    public static int addressFormInput = 2131361975;
    public static int autoCompleteTextView_country = 2131362029;
    public static int autoCompleteTextView_state = 2131362032;
    public static int button_manualEntry = 2131362171;
    /**
     * The paymentInProgress ids (cancel button here, then progress bar, description and title) are
     * spread through the table by name rather than grouped together.
     */
    public static int button_paymentInProgress_cancel = 2131362173;
    public static int button_submitAddress = 2131362177;
    public static int divider = 2131362634;
    /**
     * The editText_ entries share suffixes with textInputLayout_ entries further down, such as
     * editText_city and textInputLayout_city, but their values are unrelated.
     */
    public static int editText_apartmentSuite = 2131362687;
    public static int editText_city = 2131362692;
    public static int editText_houseNumber = 2131362699;
    public static int editText_postalCode = 2131362706;
    public static int editText_provinceTerritory = 2131362707;
    public static int editText_street = 2131362713;
    /**
     * The two frameLayout_ container ids have consecutive values.
     */
    public static int frameLayout_buttonContainer = 2131362877;
    public static int frameLayout_componentContainer = 2131362878;
    public static int imageView_logo = 2131363023;
    public static int linearLayout_formContainer = 2131363208;
    public static int payButton = 2131363544;
    public static int progressBar = 2131363692;
    public static int progressBar_paymentInProgress = 2131363695;
    public static int recyclerView_addressLookupOptions = 2131363783;
    /**
     * The textInputLayout_ entries aren't contiguous: textInputLayout_apartmentSuite is 2131364276
     * and textInputLayout_city is 2131364281.
     */
    public static int textInputLayout_addressLookupQuerySearch = 2131364275;
    public static int textInputLayout_apartmentSuite = 2131364276;
    public static int textInputLayout_city = 2131364281;
    public static int textInputLayout_country = 2131364282;
    public static int textInputLayout_houseNumber = 2131364289;
    public static int textInputLayout_postalCode = 2131364298;
    public static int textInputLayout_provinceTerritory = 2131364299;
    public static int textInputLayout_state = 2131364305;
    public static int textInputLayout_street = 2131364306;
    /**
     * The textView_ entries close the table, ending with textView_title at the highest value.
     */
    public static int textView_addressDescription = 2131364317;
    public static int textView_addressHeader = 2131364318;
    public static int textView_country = 2131364321;
    public static int textView_countryCode = 2131364322;
    public static int textView_error = 2131364326;
    public static int textView_header = 2131364329;
    public static int textView_initialDisclaimer = 2131364336;
    public static int textView_manualEntryError = 2131364339;
    public static int textView_manualEntryInitial = 2131364340;
    public static int textView_paymentInProgress_description = 2131364344;
    public static int textView_paymentInProgress_title = 2131364345;
    public static int textView_title = 2131364353;
}
