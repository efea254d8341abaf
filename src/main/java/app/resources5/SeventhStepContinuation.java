/*
 * Continuation for loadDeliveryCountries on BuyNowSettingsRepository. invokeSuspend keeps the
 * resumed value in result and calls that method again with itself.
 */
package app.resources5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeventhStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BuyNowSettingsRepository owner;

    public SeventhStepContinuation(BuyNowSettingsRepository buyNowSettingsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = buyNowSettingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 1 becomes -2147483647, and the low bits still hold the step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadDeliveryCountries(this);
    }
}
