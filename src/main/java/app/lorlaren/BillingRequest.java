/*
 * Each call to toBillingParams creates a new i_2 object, copying quantity into its field a and
 * productId into its field b.
 */
package app.lorlaren;

import com.android.billingclient.api.i_2;

public final class BillingRequest implements BillingParamsProvider {
    public String productId;
    public int quantity;

    public i_2 toBillingParams() {
        final i_2 billingParams = new i_2();
        billingParams.a = quantity;
        billingParams.b = productId;
        return billingParams;
    }
}
