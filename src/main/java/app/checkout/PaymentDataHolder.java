/*
 * Holds a single mutable PaymentData reference, null until assigned.
 */
package app.checkout;

import com.peldarex.android.core.common.entity.PaymentData;

public final class PaymentDataHolder {

    public PaymentData paymentData;
}
