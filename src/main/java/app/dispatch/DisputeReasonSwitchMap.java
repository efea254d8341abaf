/*
 * Builds a lookup from DisputeReason ordinal to a switch case number: ITEM_IS_NOT_AS_DESCRIBED
 * gives 1, ITEM_NOT_RECEIVED 2, ITEM_IS_DAMAGED 3.
 */
package app.dispatch;

import com.peldarex.android.core.common.entity.DisputeReason;

public abstract class DisputeReasonSwitchMap {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$DisputeReason;

    static {
        // Sized from the enum's values at runtime; a constant absent at runtime throws
        // NoSuchFieldError, which is caught so its slot keeps the default 0.
        int[] ordinals = new int[DisputeReason.values().length];
        try {
            ordinals[DisputeReason.ITEM_IS_NOT_AS_DESCRIBED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[DisputeReason.ITEM_NOT_RECEIVED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[DisputeReason.ITEM_IS_DAMAGED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$peldarex$android$core$common$entity$DisputeReason = ordinals;
    }
}
