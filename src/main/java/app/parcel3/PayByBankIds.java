/*
 * Named int identifiers for the bank search input and its layout, the issuer list and the
 * no-matches text.
 */
package app.parcel3;

public abstract class PayByBankIds {

    public static int editText_searchQuery = 0x7f0a0394;
    public static int recycler_issuers = 0x7f0a07cd;
    public static int textInputLayout_searchQuery = 0x7f0a09cc;
    public static int textView_noMatchingIssuers = 0x7f0a09f6;
}
