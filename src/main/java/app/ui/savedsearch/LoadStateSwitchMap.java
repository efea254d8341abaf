/*
 * Builds a table once, at class load, from LoadState ordinal to switch case numbers: ERROR is 1,
 * LOADING is 2 and SUCCESS is 3.
 */
package app.ui.savedsearch;

import app.livedata.events.LoadState;

// Maps LoadState ordinals to switch case indices.
public abstract class LoadStateSwitchMap {

    public static final int[] $SwitchMap$app$livedata$events$LoadState;

    static {
        int[] ordinals = new int[LoadState.values().length];
        // If the LoadState loaded at run time lacks a constant, NoSuchFieldError leaves its slot
        // at 0, which matches no case.
        try {
            ordinals[LoadState.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LoadState.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LoadState.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$livedata$events$LoadState = ordinals;
    }
}
