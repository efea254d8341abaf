/*
 * Builds, when the class loads, an array indexed by AnimationType ordinal that gives each listed
 * constant a case number from 1 to 10, so switch code can branch on SWITCH_MAP[type.ordinal()]
 * instead of on the ordinals directly.
 */
package app.indicator;

import app.animation.AnimationType;

/**
 * Maps each {@link AnimationType} ordinal to the case number used when switching over animation types.
 * Constants missing at runtime are skipped.
 */
public abstract class AnimationTypeSwitchMap {
    /**
     * Sized from the enum as it exists at runtime; any slot never assigned keeps the default 0,
     * which no case number uses.
     */
    public static final int[] SWITCH_MAP = new int[AnimationType.values().length];

    static {
        // Each assignment has its own try, so one absent constant leaves the others filled; for
        // example, SCALE's slot still gets 3 even if NONE is missing.
        try {
            SWITCH_MAP[AnimationType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[AnimationType.COLOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[AnimationType.SCALE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[AnimationType.WORM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[AnimationType.SLIDE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[AnimationType.FILL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[AnimationType.THIN_WORM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[AnimationType.DROP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[AnimationType.SWAP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[AnimationType.SCALE_DOWN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
