/*
 * Builds a lookup from ParcelComponentListElementType ordinals to case numbers 1 to 3 for a switch
 * over that enum. Constants not listed keep 0. Each NoSuchFieldError catch lets the table still
 * build if a constant is absent at runtime.
 */
package app.parcel;

import com.peldarex.android.core.common.entity.component.ParcelComponentListElementType;

public abstract class ParcelElementTypeSwitchMap {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$component$ParcelComponentListElementType;

    static {
        // Sized by the runtime constant count, so every ordinal is a valid index.
        int[] ordinals = new int[ParcelComponentListElementType.values().length];
        try {
            ordinals[ParcelComponentListElementType.WEIGHT_RANGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ParcelComponentListElementType.PACKAGE_FORMAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ParcelComponentListElementType.SHIPPING_SERVICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$core$common$entity$component$ParcelComponentListElementType = ordinals;
    }
}
