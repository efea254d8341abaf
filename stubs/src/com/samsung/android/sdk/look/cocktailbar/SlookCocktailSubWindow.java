// Stand-in for the Samsung Look SDK (Edge screen, com.samsung.android.sdk.look), which no registry serves here:
// there is no Edge screen, so the sub window is the activity's own window.
package com.samsung.android.sdk.look.cocktailbar;

import android.app.Activity;
import android.view.Window;

public final class SlookCocktailSubWindow {
    private SlookCocktailSubWindow() {
    }

    public static Window getSubWindow(Activity activity) {
        return activity.getWindow();
    }

    public static void setSubContentView(Activity activity, int layoutResId) {
        activity.setContentView(layoutResId);
    }
}
