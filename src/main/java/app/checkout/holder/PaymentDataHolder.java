/*
 * Mutable holder for an id string and an issuer model.
 */
package app.checkout.holder;

import issuerlist.IssuerModel;

public final class PaymentDataHolder {

    public String id;

    public IssuerModel issuer;
}
