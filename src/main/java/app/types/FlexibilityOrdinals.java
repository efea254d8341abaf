/*
 * Builds a lookup table once, at class load, for switches over Flexibility.
 */
package app.types;

// Maps Flexibility ordinals to the case numbers used when switching over it.
public abstract class FlexibilityOrdinals {
    public static final int[] $SwitchMap$app$types$Flexibility;

    static {
        int[] ordinals = new int[Flexibility.values().length];
        // Each entry sits in its own try, so a NoSuchFieldError for one constant skips only that
        // entry and leaves its slot at 0.
        try {
            // Case numbers run opposite to declaration order: FLEXIBLE_LOWER_BOUND has ordinal 2
            // and maps to 1, while INFLEXIBLE has ordinal 0 and maps to 3.
            ordinals[Flexibility.FLEXIBLE_LOWER_BOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Flexibility.FLEXIBLE_UPPER_BOUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Flexibility.INFLEXIBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$types$Flexibility = ordinals;
    }
}
