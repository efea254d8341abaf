/*
 * Maps AddressUsage ordinals to case numbers, COLLECTION 1 and DELIVERY 2, leaving every other
 * usage, such as UNDEFINED, at 0; a constant missing at runtime is skipped.
 */
package app.resources8;

import com.peldarex.android.core.common.entity.AddressUsage;

public abstract class AddressUsageSwitchMap {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$AddressUsage;

    static {
        int[] mapping = new int[AddressUsage.values().length];
        try {
            mapping[AddressUsage.COLLECTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AddressUsage.DELIVERY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$core$common$entity$AddressUsage = mapping;
    }
}
