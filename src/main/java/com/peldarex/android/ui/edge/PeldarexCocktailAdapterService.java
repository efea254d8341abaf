/*
 * Supplies the edge panel list with a new PeldarexCocktailRemoteViewsFactory on the application
 * context for each adapter request.
 */
package com.peldarex.android.ui.edge;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class PeldarexCocktailAdapterService extends RemoteViewsService {
  @Override
  public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
    // The incoming intent is not read.
    return new PeldarexCocktailRemoteViewsFactory(getApplicationContext());
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }
}
