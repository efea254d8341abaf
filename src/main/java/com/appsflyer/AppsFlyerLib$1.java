/*
 * Merges incoming attribution data into the shared map ˏ, saves that map as JSON while the
 * WeakReference still holds a context, then passes the map on. On an error it saves the map and
 * reports the message, but only when the static AppsFlyerLib.ˏॱ listener is set.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$1 implements s.b_2 {
  private AppsFlyerLib ॱ;
  
  private Map ˏ;
  
  private WeakReference ˋ;
  
  AppsFlyerLib$1(AppsFlyerLib lib, Map map, WeakReference reference) {
    this.ॱ = lib;
    this.ˏ = map;
    this.ˋ = reference;
  }
  
  @Override
  public final void ॱ(Map<String, String> data) {
    // Incoming keys overwrite any entry with the same key already in ˏ, so the saved JSON reflects
    // the latest values.
    for (String str : data.keySet())
      this.ˏ.put(str, data.get(str)); 
    ˋ(this.ˏ);
    AppsFlyerLib.access$6800(this.ˏ);
  }
  
  @Override
  public final void ॱ(String error) {
    // Without a listener the failure path does nothing at all, not even the save.
    if (AppsFlyerLib.ˏॱ != null) {
      ˋ(this.ˏ);
      AppsFlyerLib.ˏॱ.onAttributionFailure(error);
    } 
  }
  
  // Stores the attribution data as JSON under "deeplinkAttribution" while the context is still alive.
  private void ˋ(Map<String, String> data) {
    // A collected context skips the save silently, but both callers still continue afterwards.
    if (this.ˋ.get() != null) {
      String str = (new JSONObject(data)).toString();
      AppsFlyerLib.access$5200((Context) this.ˋ.get(), "deeplinkAttribution", str);
    } 
  }
}
