/*
 * Lookup from a Variance ordinal to a case label: 1 for INVARIANT, 2 for IN_VARIANCE, 3 for
 * OUT_VARIANCE, and 0 for any other constant.
 */
package variance;

import kotlin.reflect.jvm.internal.impl.types.Variance;

// Maps Variance ordinals to switch case indices.
public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$types$Variance;

    static {
        int[] map = new int[Variance.values().length];
        // Catching NoSuchFieldError lets the table still build if a constant is missing at
        // runtime; that slot then stays 0.
        try {
            map[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Variance.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Variance.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$types$Variance = map;
    }
}
