/*
 * Zero-argument function that derives a request config on each call and asks the click handler's
 * adapter for a type, given the payment repository and that request. The request takes the stored
 * session's price info and the price formatter's enabled flag. Nothing is cached, so each invoke
 * reads the session again.
 */
package app.types;

import app.iap.handlers.CallbackAdapter;

import app.search.scroll.CardClickHandler;

import formatting.PriceFormatter;

import kotlin.jvm.functions.Function0;

import repository.PaymentRepository;
import repository.PaymentSession;

import storage.PriceInfo;
import storage.SessionStorage;

public final class PaymentDetailsLoader implements Function0 {
    public final CardClickHandler config;
    public final PaymentRepository payment;
    public final RequestConfig state;
    public final SessionStorage storage;
    public final PriceFormatter priceFormatter;

    public PaymentDetailsLoader(CardClickHandler config, PaymentRepository payment, RequestConfig state, SessionStorage storage, PriceFormatter priceFormatter) {
        this.config = config;
        this.payment = payment;
        this.state = state;
        this.storage = storage;
        this.priceFormatter = priceFormatter;
    }

    @Override
    public final Object invoke() {
        // The adapter field is cast, so a handler whose adapter is not a CallbackAdapter throws
        // ClassCastException here.
        CallbackAdapter adapter = (CallbackAdapter) this.config.adapter;
        PaymentSession session = this.storage.getSession();
        PriceInfo priceInfo;
        // With no stored session, price info is null and is passed into the copied request as
        // null.
        if (session != null) {
            priceInfo = session.getPriceInfo();
        } else {
            priceInfo = null;
        }

        // Two nested copy$default calls: the inner one applies the price info, and the outer one
        // applies the formatter's enabled flag. The trailing int in each is the copy$default mask
        // argument.
        RequestConfig request = RequestConfig.copy$default(RequestConfig.copy$default(this.state, null, false, null, priceInfo, 23), null, this.priceFormatter.isEnabled(), null, null, 61);
        return adapter.getTypeForParameter(this.payment, request);
    }
}
