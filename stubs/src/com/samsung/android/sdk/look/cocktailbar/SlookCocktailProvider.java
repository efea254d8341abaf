// Stand-in for the Samsung Look SDK (Edge screen, com.samsung.android.sdk.look), which no registry serves here:
// the receiver of Edge panel updates; with no Edge screen none arrive.
package com.samsung.android.sdk.look.cocktailbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SlookCocktailProvider extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onUpdate(Context context, SlookCocktailManager cocktailManager, int[] cocktailIds) {
    }
}
