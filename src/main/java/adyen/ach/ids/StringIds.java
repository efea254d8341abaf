/*
 * Integer string resource ids for the ACH bank form: labels and invalid-input messages for holder
 * name, location and account number, plus the title and the store-method switch text. The fields
 * are not final, so they can be reassigned at run time.
 */
package adyen.ach.ids;

public abstract class StringIds {
    public static int checkout_ach_bank_account_holder_name = 2132017993;
    public static int checkout_ach_bank_account_holder_name_invalid = 2132017994;
    public static int checkout_ach_bank_account_location = 2132017995;
    public static int checkout_ach_bank_account_location_invalid = 2132017996;
    public static int checkout_ach_bank_account_number = 2132017997;
    public static int checkout_ach_bank_account_number_4digit = 2132017998;
    public static int checkout_ach_bank_account_number_invalid = 2132017999;
    public static int checkout_ach_bank_account_title = 2132018000;
    public static int checkout_ach_store_payment_method_switch_text = 2132018001;
}
