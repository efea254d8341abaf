/*
 * Checks an address form for empty fields and records a message for each one through the given
 * ActionDispatcher, with kind choosing which selector numbers tag the messages. Both branches test
 * the same fields in the same order: email, name, street, city, postcode, country, then phone.
 * Kind 0 uses selectors 8 to 15 and any other kind uses 18 to 25. Nothing is returned, and a form
 * with every field filled adds no actions.
 */
package app.address.input

import app.resources8.AddressFormFields
import checkout.callbacks.PriceFormatter
import app.profile.SelectorFunction
import app.resources10.StringResources
import app.listing2.ActionDispatcher

internal class AddressValidationRules(
    private val form: AddressFormFields,
    private val kind: Int,
) : (ActionDispatcher) -> Unit {

    override fun invoke(actions: ActionDispatcher) {
        when (kind) {
            // Messages are added in field order. With only email and city empty, the dispatcher
            // receives selector 10 and then 13.
            0 -> {
                if (form.emailField.isEmpty) {
                    actions.addAction(SelectorFunction(10), PriceFormatter.fromResource(StringResources.email_can_not_be_empty))
                }
                if (form.nameField.isEmpty) {
                    actions.addAction(SelectorFunction(11), PriceFormatter.fromResource(StringResources.address_validation_name_cannot_be_empty))
                }
                if (form.streetField.isEmpty) {
                    actions.addAction(SelectorFunction(12), PriceFormatter.fromResource(StringResources.address_validation_address_cannot_be_empty))
                }
                if (form.cityField.isEmpty) {
                    actions.addAction(SelectorFunction(13), PriceFormatter.fromResource(StringResources.address_validation_city_cannot_be_empty))
                }
                if (form.postcodeField.isEmpty) {
                    actions.addAction(SelectorFunction(14), PriceFormatter.fromResource(StringResources.address_validation_postcode_cannot_be_empty))
                }
                // Country counts as missing when either the country name or its code is empty, and
                // either case yields a single message.
                if (form.countryField.isEmpty || form.countryCodeField.isEmpty) {
                    actions.addAction(SelectorFunction(15), PriceFormatter.fromResource(StringResources.address_validation_please_select_country))
                }
                // An empty phone field adds two messages, one for the number and one for the dial
                // code. Both depend on phoneField alone.
                if (form.phoneField.isEmpty) {
                    actions.addAction(SelectorFunction(8), PriceFormatter.fromResource(StringResources.address_validation_phone_number_cannot_be_empty))
                    actions.addAction(SelectorFunction(9), PriceFormatter.fromResource(StringResources.address_validation_phone_dial_code_cannot_be_empty))
                }
            }
            else -> {
                // These are the same checks as kind 0 with the selectors shifted. With email and
                // phone empty, this adds 18, then 24 and 25.
                if (form.emailField.isEmpty) {
                    actions.addAction(SelectorFunction(18), PriceFormatter.fromResource(StringResources.email_can_not_be_empty))
                }
                if (form.nameField.isEmpty) {
                    actions.addAction(SelectorFunction(19), PriceFormatter.fromResource(StringResources.address_validation_name_cannot_be_empty))
                }
                if (form.streetField.isEmpty) {
                    actions.addAction(SelectorFunction(20), PriceFormatter.fromResource(StringResources.address_validation_address_cannot_be_empty))
                }
                if (form.cityField.isEmpty) {
                    actions.addAction(SelectorFunction(21), PriceFormatter.fromResource(StringResources.address_validation_city_cannot_be_empty))
                }
                if (form.postcodeField.isEmpty) {
                    actions.addAction(SelectorFunction(22), PriceFormatter.fromResource(StringResources.address_validation_postcode_cannot_be_empty))
                }
                if (form.countryField.isEmpty || form.countryCodeField.isEmpty) {
                    actions.addAction(SelectorFunction(23), PriceFormatter.fromResource(StringResources.address_validation_please_select_country))
                }
                if (form.phoneField.isEmpty) {
                    actions.addAction(SelectorFunction(24), PriceFormatter.fromResource(StringResources.address_validation_phone_number_cannot_be_empty))
                    actions.addAction(SelectorFunction(25), PriceFormatter.fromResource(StringResources.address_validation_phone_dial_code_cannot_be_empty))
                }
            }
        }
    }
}
