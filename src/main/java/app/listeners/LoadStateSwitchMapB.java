/*
 * Builds a lookup from LoadState ordinal to a fixed case number once, when the class loads.
 */
package app.listeners;

import app.livedata.events.LoadState;

// Maps LoadState constants to the case indices used by switch statements.
public abstract class LoadStateSwitchMapB {
    public static final int[] $SwitchMap$app$state$LoadState;

    static {
        // Each try lets the table still build when a constant is missing at run time. Entries that
        // are never set stay 0 and match no numbered case.
        int[] is = new int[LoadState.values().length];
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
