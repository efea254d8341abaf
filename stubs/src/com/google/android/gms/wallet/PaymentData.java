// Stand-in for Google Pay in Play services wallet (com.google.android.gms:play-services-wallet), which no registry serves here:
// the payment data that Google Pay returns, in its JSON form (none is ever returned).
package com.google.android.gms.wallet;

public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public String toJson() {
        return json;
    }
}
