/*
 * Maps Variance ordinals to switch case numbers, 1 for IN_VARIANCE and 2 for INVARIANT; any other
 * variance, or a constant absent at run time, maps to 0.
 */
package app.kotlin.metadata;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class VarianceOrdinals {
    public static final int[] $SwitchMap$types$Variance;

    static {
        int[] mapping = new int[Variance.values().length];
        try {
            mapping[Variance.IN_VARIANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Variance.INVARIANT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$types$Variance = mapping;
    }
}
