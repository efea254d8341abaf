/*
 * Fills a table, sized to the array length that d_2 returns, with the codes 1 to 4 at indices that
 * d_2.F supplies, once when the class loads.
 */
package com.example.instadotview;

import com.adyen.checkout.card.d_2;

public class InstaDotView$DotStateMap {
    /**
     * Slots that no assignment reaches keep Java's default of 0.
     */
    public static final int[] dotStateMap = new int[d_2.com$example$instadotview$Dot$State$s$values().length];

    static {
        // Each entry has its own try, so a NoSuchFieldError skips only that entry and leaves its
        // slot 0.
        try {
            dotStateMap[d_2.F(4)] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dotStateMap[d_2.F(3)] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dotStateMap[d_2.F(2)] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dotStateMap[d_2.F(1)] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
