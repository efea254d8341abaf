package app.resources8;

/**
 * What an address form is for: isBillingAddress is set when it asks for the billing address
 * rather than the return or delivery one.
 */
public final class AddressFormOptions {
    public boolean isBillingAddress;
}
