/*
 * Maps each LoadState ordinal to a case number, LOADING 1, ERROR 2 and SUCCESS 3, with 0 for any
 * other; each entry is guarded so a constant missing at runtime leaves its slot at 0.
 */
package app.resources8;

import app.livedata.events.LoadState;

public abstract class AddressStateSwitchMap {
    public static final int[] $SwitchMap$app$livedata$events$LoadState;

    static {
        int[] mapping = new int[LoadState.values().length];
        try {
            mapping[LoadState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadState.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadState.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$livedata$events$LoadState = mapping;
    }
}
