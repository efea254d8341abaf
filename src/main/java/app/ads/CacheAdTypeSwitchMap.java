/*
 * Builds a table once, when the class loads, from CacheAdType ordinals to case numbers 1 to 4 for
 * four of its constants, and any other constant keeps 0. Each entry is guarded on its own, so a
 * constant missing at run time only leaves its slot at 0.
 */
package app.ads;

import com.peldarex.android.core.common.entity.CacheAdType;

/* Maps cache ad type ordinals to the case numbers used in switch statements. */
public abstract class CacheAdTypeSwitchMap {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$CacheAdType;

    static {
        // The table is sized by the enum's current constant count, so any ordinal indexes it
        // directly.
        int[] map = new int[CacheAdType.values().length];
        try {
            map[CacheAdType.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CacheAdType.DFP_MIXED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CacheAdType.PHOTO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CacheAdType.MY_PELDAREX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$core$common$entity$CacheAdType = map;
    }
}
