/*
 * Builds the edge panel layout on each update and routes its clicks. The logo and history icon
 * open MainActivity, the sell button opens it with a "tab2" extra, and the history list gets its
 * rows from PeldarexCocktailAdapterService. Row clicks come back to this provider as a
 * list-item-click broadcast, and onReceive fires the PendingIntent that the row carried.
 */
package com.peldarex.android.ui.edge;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailProvider;
import com.peldarex.android.R;
import com.peldarex.android.ui.tab.MainActivity;

import java.util.Random;

public class PeldarexCocktailProvider extends SlookCocktailProvider {
  static {
    PeldarexCocktailProvider.class.getSimpleName();
  }
  
  @Override
  public final void onUpdate(Context context, SlookCocktailManager cocktailManager, int[] cocktailIds) {
    super.onUpdate(context, cocktailManager, cocktailIds);
    Intent intent = new Intent(context, PeldarexCocktailAdapterService.class);
    // The intent's own URI form (URI_INTENT_SCHEME) becomes its data, so this adapter intent is
    // not treated as equal to another one that differs only in extras.
    intent.setData(Uri.parse(intent.toUri(1)));
    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.cocktail_init_layout);
    Intent intent2 = new Intent(context, MainActivity.class);
    // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, which brings an existing MainActivity forward and
    // clears the activities above it.
    intent2.setFlags(67108864);
    Random random = new Random();
    // 134217728 is FLAG_UPDATE_CURRENT, and the random request code keeps this PendingIntent apart
    // from the others built from the same intent.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, random.nextInt(), intent2, 134217728);
    Intent intent1 = new Intent(context, MainActivity.class);
    intent1.putExtra("cocktail_action", "tab2");
    intent1.setFlags(67108864);
    random = new Random();
    PendingIntent pendingIntent2 = PendingIntent.getActivity(context, random.nextInt(), intent1, 134217728);
    random = new Random();
    PendingIntent pendingIntent1 = PendingIntent.getActivity(context, random.nextInt(), intent2, 134217728);
    remoteViews.setOnClickPendingIntent(R.id.peldarex_logo, pendingIntent);
    remoteViews.setOnClickPendingIntent(R.id.cocktail_go_to_sell, pendingIntent2);
    remoteViews.setOnClickPendingIntent(R.id.cocktail_history_icon, pendingIntent1);
    remoteViews.setRemoteAdapter(R.id.item_history_list, intent);
    Intent intent3 = new Intent(context, PeldarexCocktailProvider.class);
    intent3.setAction("android.intent.action.COCKTAIL_LIST_ADAPTER_ITEM_CLICK");
    // This template is combined with each row's fill-in intent, so a tapped row broadcasts the
    // list-click action back to this class.
    remoteViews.setPendingIntentTemplate(R.id.item_history_list, PendingIntent.getBroadcast(context, 1, intent3, 134217728));
    // Every id in cocktailIds gets the same RemoteViews instance.
    for (int i : cocktailIds) {
      // only push the update when the SDK reports the feature as available
      if (com.samsung.android.sdk.look.a_2.a(7))
        cocktailManager.a.updateCocktail(i, 1, 1, remoteViews, null); 
    } 
  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
    super.onReceive(context, intent);
    // Only the list-click action is handled here, and the row's PendingIntent is read from the
    // "contentIntent" extra.
    if (intent.getAction().equals("android.intent.action.COCKTAIL_LIST_ADAPTER_ITEM_CLICK")) {
      PendingIntent pendingIntent = (PendingIntent)intent.getParcelableExtra("contentIntent");
      if (pendingIntent != null)
        try {
          pendingIntent.send();
        } catch (PendingIntent.CanceledException canceledException) {
          canceledException.printStackTrace();
        }  
    } 
  }
}
