/*
 * Holds a single mutable Checkout reference, null until assigned.
 */
package app.checkout;

import com.peldarex.android.core.common.entity.Checkout;

public final class CheckoutHolder {

    public Checkout checkout;
}
