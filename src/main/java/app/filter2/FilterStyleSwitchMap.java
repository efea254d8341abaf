/*
 * Maps each Style ordinal to a fixed case number: LabelOnly is 1 and Selected is 2, and any other
 * ordinal stays 0. Each store catches NoSuchFieldError, so a missing constant leaves its slot at 0
 * instead of failing class initialization.
 */
package app.filter2;

import com.peldarex.android.core.common.entity.filter.Filter;

public abstract class FilterStyleSwitchMap {

    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$filter$Filter$Trigger$Style;

    static {
        int[] ordinals = new int[Filter.Trigger.Style.values().length];
        try {
            ordinals[Filter.Trigger.Style.LabelOnly.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Filter.Trigger.Style.Selected.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$core$common$entity$filter$Filter$Trigger$Style = ordinals;
    }
}
