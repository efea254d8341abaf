/*
 * Lookup table that maps each InputTextState ordinal to a case number from 1 to 3 for switch
 * statements. Each NoSuchFieldError is caught, so a constant absent at run time leaves its slot at
 * 0 instead of failing class loading.
 */
package app.resources3;

public abstract class InputTextStateSwitchMap {
    public static final int[] $SwitchMap$app$resources3$InputTextState;

    static {
        int[] ordinals = new int[InputTextState.values().length];
        try {
            ordinals[InputTextState.HINT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InputTextState.VALUE_SELECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InputTextState.DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$resources3$InputTextState = ordinals;
    }
}
