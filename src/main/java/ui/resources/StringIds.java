/*
 * String ids as public, non-final ints in name order; values rise with declaration order.
 */
package ui.resources;

public abstract class StringIds {
    /**
     * Most address form hints here are followed by an _optional twin whose value is one higher;
     * for example, checkout_address_form_street_hint is 2132018020 and its optional form is
     * 2132018021.
     */
    public static int checkout_address_form_address_hint = 2132018002;
    public static int checkout_address_form_address_hint_optional = 2132018003;
    public static int checkout_address_form_apartment_suite_hint = 2132018004;
    public static int checkout_address_form_apartment_suite_hint_optional = 2132018005;
    /**
     * This title and checkout_address_form_field_not_valid below have no _optional twin, so they
     * break the pairing.
     */
    public static int checkout_address_form_billing_address_title = 2132018006;
    public static int checkout_address_form_city_hint = 2132018007;
    public static int checkout_address_form_city_hint_optional = 2132018008;
    public static int checkout_address_form_city_town_hint = 2132018009;
    public static int checkout_address_form_city_town_hint_optional = 2132018010;
    public static int checkout_address_form_country_hint = 2132018011;
    public static int checkout_address_form_country_hint_optional = 2132018012;
    public static int checkout_address_form_field_not_valid = 2132018013;
    public static int checkout_address_form_house_number_hint = 2132018014;
    public static int checkout_address_form_house_number_hint_optional = 2132018015;
    public static int checkout_address_form_province_territory_hint = 2132018016;
    public static int checkout_address_form_province_territory_hint_optional = 2132018017;
    public static int checkout_address_form_states_hint = 2132018018;
    public static int checkout_address_form_states_hint_optional = 2132018019;
    public static int checkout_address_form_street_hint = 2132018020;
    public static int checkout_address_form_street_hint_optional = 2132018021;
    public static int checkout_address_form_zip_code_hint = 2132018022;
    public static int checkout_address_form_zip_code_hint_optional = 2132018023;
    /**
     * The eight checkout_address_lookup entries run consecutively from 2132018024 to 2132018031.
     */
    public static int checkout_address_lookup_empty = 2132018024;
    public static int checkout_address_lookup_empty_description = 2132018025;
    public static int checkout_address_lookup_enter_manually = 2132018026;
    public static int checkout_address_lookup_hint = 2132018027;
    public static int checkout_address_lookup_initial = 2132018028;
    public static int checkout_address_lookup_initial_description = 2132018029;
    public static int checkout_address_lookup_submit = 2132018030;
    public static int checkout_address_lookup_validation_empty = 2132018031;
    /**
     * This postal code pair sorts after the lookup entries, not with the form hints, because its
     * name lacks the form segment.
     */
    public static int checkout_address_postal_code_hint = 2132018032;
    public static int checkout_address_postal_code_hint_optional = 2132018033;
    /**
     * Values jump here from 2132018033 to 2132018129, so later entries are far apart in value.
     */
    public static int checkout_social_security_number_not_valid = 2132018129;
    public static int component_error = 2132018249;
    public static int confirm_preauthorization = 2132018253;
    public static int error_dialog_button = 2132018423;
    public static int error_dialog_title = 2132018424;
    /**
     * pay_button and pay_button_with_value are separate ids with consecutive values.
     */
    public static int pay_button = 2132018973;
    public static int pay_button_with_value = 2132018974;
    /**
     * The three paymentInProgressView entries close the table with consecutive values.
     */
    public static int paymentInProgressView_cancelButton = 2132018976;
    public static int paymentInProgressView_loadingText = 2132018977;
    public static int paymentInProgressView_title = 2132018978;
}
