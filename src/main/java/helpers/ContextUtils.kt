/*
 * Copies an Address into a new AddressFormFields, putting each address property on the tag of its
 * matching field and passing usage through unchanged.
 */
package helpers

import app.resources8.AddressFormFields
import com.peldarex.android.core.common.entity.Address

object ContextUtils {

    /** The address form filled from [address], field by field; AddressFormFields.toAddress reads it back. */
    @JvmStatic
    fun fromAddress(address: Address): AddressFormFields = AddressFormFields().apply {
        // Values go on tags, not on the shown text; a null property leaves a null tag.
        idField.tag = address.id
        emailField.tag = address.email
        nameField.tag = address.name
        streetField.tag = address.street
        streetExtendedField.tag = address.secondStreet
        cityField.tag = address.city
        postcodeField.tag = address.postcode
        countryCodeField.tag = address.countryCode
        countryField.tag = address.country
        phoneField.tag = address.phoneNumber
        phoneCountryCodeField.tag = address.phoneCountryCode
        usage = address.usage
    }
}
