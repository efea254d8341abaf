/*
 * Carries the suspended state of BuyNowSettingsRepository.saveSettings. On resumption it records
 * the delivered result and calls saveSettings again, passing null and itself.
 */
package app.resources5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.peldarex.android.core.common.entity.buynow.BuyNowSettings;

public final class BuyNowContinuation extends ContinuationImpl {
    /**
     * Nothing in this class assigns key or settings.
     */
    public BuyNowSettingsRepository key;
    public BuyNowSettings settings;
    public Object result;
    public int label;
    public final BuyNowSettingsRepository owner;

    public BuyNowContinuation(BuyNowSettingsRepository buyNowSettingsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = buyNowSettingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the step number in the low bits, so a label of 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveSettings(null, this);
    }
}
