// Stand-in for Google Pay in Play services wallet (com.google.android.gms:play-services-wallet), which no registry serves here:
// a payment data request; no server reads it, so its JSON is not kept.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private PaymentDataRequest() {
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest();
    }
}
