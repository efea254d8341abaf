/*
 * Layout ids as public, non-final ints in name order with rising values.
 */
package ui.resources;

public abstract class LayoutIds {
    /**
     * The six address_form entries, address_form_default and address_form_input among them, take
     * consecutive values from 2131558541 to 2131558546.
     */
    public static int address_form_br = 2131558541;
    public static int address_form_ca = 2131558542;
    public static int address_form_default = 2131558543;
    public static int address_form_gb = 2131558544;
    public static int address_form_input = 2131558545;
    public static int address_form_us = 2131558546;
    public static int address_lookup_option_item_view = 2131558547;
    public static int address_lookup_view = 2131558548;
    /**
     * Values jump after the address_lookup entries, so neighbours in this list aren't always
     * neighbours in value.
     */
    public static int adyen_component_view = 2131558551;
    public static int country_view = 2131558615;
    public static int default_pay_button_view = 2131558620;
    public static int recycler_list_with_image = 2131558950;
    public static int simple_text_item_view = 2131558997;
    public static int spinner_list_with_image = 2131559004;
    public static int view_payment_in_progress = 2131559103;
}
