/*
 * Fills an array once, during class initialization, indexed by LoadState ordinal: LOADING 1,
 * SUCCESS 2, ERROR 3, anything else 0.
 */
package app.sell;

import app.livedata.events.LoadState;

// Ordinal lookup table for switches over LoadState
public abstract class LoadStateSwitchMap {
    public static final int[] $SwitchMap$app$state$LoadState;

    static {
        int[] is = new int[LoadState.values().length];
        // Absent constants are skipped rather than failing class initialization.
        try {
            is[LoadState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadState.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$state$LoadState = is;
    }
}
