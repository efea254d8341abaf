/*
 * Stand-in for the Play Store's billing service, which can't be had here (no Play Store, no Google account). Play
 * Billing 7.1.1 itself is served and on the class path; app.activity.flow.AdRequestBuilderUtils hands the app this
 * client in place of the library's own, which would only find no billing service on the device. It answers as a
 * store that sells nothing here: it connects, has details for no product (the app then shows no price and refuses
 * the purchase itself), owns no purchases (unpaid), and refuses every purchase flow, consumption and acknowledgement
 * with BILLING_UNAVAILABLE ("not available"). Nothing is ever bought or granted.
 */
package com.android.billingclient.api;

import android.app.Activity;
import java.util.Collections;

public final class PlayBillingStandIn extends BillingClient {
    private static final String NOT_AVAILABLE = "Google Play billing is not available";
    private boolean ready;

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    static BillingResult unavailable() {
        return result(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, NOT_AVAILABLE);
    }

    @Override public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK, ""));
    }

    @Override public void endConnection() { ready = false; }
    @Override public boolean isReady() { return ready; }
    @Override public int getConnectionState() { return ready ? ConnectionState.CONNECTED : ConnectionState.CLOSED; }
    @Override public BillingResult isFeatureSupported(String feature) {
        return result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, NOT_AVAILABLE);
    }

    /** Play sells nothing here: no product has details (so the app shows no price and offers no purchase). */
    @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(result(BillingClient.BillingResponseCode.OK, ""), Collections.emptyList());
    }

    @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) { return unavailable(); }

    @Override public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK, ""), Collections.emptyList());
    }

    @Override public void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK, ""), Collections.emptyList());
    }

    @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(result(BillingClient.BillingResponseCode.OK, ""), Collections.emptyList());
    }

    @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(result(BillingClient.BillingResponseCode.OK, ""), Collections.emptyList());
    }

    @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(unavailable(), null);
    }

    @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(unavailable());
    }

    @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(unavailable(), params.getPurchaseToken());
    }

    @Override public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
        listener.onBillingConfigResponse(unavailable(), null);
    }

    @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
        listener.onAlternativeBillingOnlyAvailabilityResponse(unavailable());
    }

    @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) {
        listener.onExternalOfferAvailabilityResponse(unavailable());
    }

    @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) {
        listener.onAlternativeBillingOnlyTokenResponse(unavailable(), null);
    }

    @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) {
        listener.onExternalOfferReportingDetailsResponse(unavailable(), null);
    }

    @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener listener) {
        return unavailable();
    }

    @Override public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener listener) {
        return unavailable();
    }

    @Override public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        return unavailable();
    }
}
