/*
 * Holds the values of an address form as named fields, tracks which fields a caller asks to show,
 * and turns the current values into an Address. markFieldsUsed switches fields to visible from a
 * list of field names, and toAddress reads each field's tag as a string. usage starts as UNDEFINED
 * and is copied into the Address as it stands.
 */
package app.resources8;

import app.listing2.NamedValue;

import com.peldarex.android.core.common.entity.Address;
import com.peldarex.android.core.common.entity.AddressUsage;

import java.util.List;

public final class AddressFormFields {
    public NamedValue idField = new NamedValue(null, "id", 14, false);
    public NamedValue emailField = new NamedValue(null, "email", 14, false);
    public NamedValue nameField = new NamedValue(null, "name", 14, false);
    public NamedValue streetField = new NamedValue(null, "street", 14, false);
    public NamedValue streetExtendedField = new NamedValue(null, "street_extended", 14, false);
    public NamedValue postcodeField = new NamedValue(null, "postcode", 14, false);
    public NamedValue cityField = new NamedValue(null, "city", 14, false);
    public NamedValue countryField = new NamedValue(null, "country", 14, false);
    public NamedValue countryCodeField = new NamedValue(null, "country_code", 14, false);
    public NamedValue phoneField = new NamedValue(null, "phone", 14, false);
    public NamedValue phoneCountryCodeField = new NamedValue(null, "phone_country_code", 14, false);
    public AddressUsage usage = AddressUsage.UNDEFINED;
    public final AddressFormOptions options = new AddressFormOptions();

    /**
     * Only turns fields visible and never hides one, so two calls add up their lists; names it
     * does not know, including "id", are ignored, and duplicates are harmless. For example,
     * ["phone", "country_code"] shows the phone, phone country code and country fields, while the
     * country code field itself is left unchanged.
     */
    public final void markFieldsUsed(List fields) {
        for (String field : (List<String>) fields) {
            switch (field) {
                case "street":
                    streetField.visible = true;
                    break;
                case "street_extended":
                    streetExtendedField.visible = true;
                    break;
                case "city":
                    cityField.visible = true;
                    break;
                case "country":
                // Both names show the country field alone.
                case "country_code":
                    countryField.visible = true;
                    break;
                case "postcode":
                    postcodeField.visible = true;
                    break;
                case "name":
                    nameField.visible = true;
                    break;
                case "phone":
                    phoneField.visible = true;
                    phoneCountryCodeField.visible = true;
                    break;
                case "email":
                    emailField.visible = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each tag is cast to String, so a tag of another type throws ClassCastException, and a null
     * tag becomes an empty string; countryCode is passed before country.
     */
    public final Address toAddress() {
        String id;
        String email;
        String name;
        String street;
        String streetExtended;
        String city;
        String postcode;
        String countryCode;
        String country;
        String phone;
        String phoneCountryCode;
        Address address = new Address(
                (id = (String) idField.tag) != null ? id : "",
                (email = (String) emailField.tag) != null ? email : "",
                (name = (String) nameField.tag) != null ? name : "",
              (street = (String) streetField.tag) != null ? street : "",
                (streetExtended = (String) streetExtendedField.tag) != null ? streetExtended : "",
                (city = (String) cityField.tag) != null ? city : "",
                (postcode = (String) postcodeField.tag) != null ? postcode : "",
               (countryCode = (String) countryCodeField.tag) != null ? countryCode : "",
                (country = (String) countryField.tag) != null ? country : "",
               (phone = (String) phoneField.tag) != null ? phone : "",
                (phoneCountryCode = (String) phoneCountryCodeField.tag) != null ? phoneCountryCode : "",
                usage
        );
        return address;
    }
}
