// Stand-in for the Samsung Look SDK (Edge screen, com.samsung.android.sdk.look), which no registry serves here:
// there is no Edge screen, so no panel is bound to any provider.
package com.samsung.android.sdk.look.cocktailbar;

import android.content.ComponentName;
import android.content.Context;

public final class SlookCocktailManager {
    private static final SlookCocktailManager INSTANCE = new SlookCocktailManager();

    private SlookCocktailManager() {
    }

    public static SlookCocktailManager getInstance(Context context) {
        return INSTANCE;
    }

    public int[] getCocktailIds(ComponentName provider) {
        return new int[0];
    }

    public void notifyCocktailViewDataChanged(int cocktailId, int viewId) {
    }
}
