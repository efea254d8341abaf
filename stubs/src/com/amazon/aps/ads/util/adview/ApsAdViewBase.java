// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk), which no registry serves here: the base of
// the web view an APS ad is shown in. a(view) and b(view) are the view's reactions to its window's layout and
// scrolling (app.listeners.GlobalLayoutHandler kind 2, app.listeners.ScrollChangeHandler kind 3), which measure how
// much of the creative shows; no bid is placed, so no creative loads and there is nothing to measure.
package com.amazon.aps.ads.util.adview;

import android.content.Context;
import android.webkit.WebView;

public class ApsAdViewBase extends WebView {
    public ApsAdViewBase(Context context) {
        super(context);
    }

    public static void a(ApsAdViewBase view) {
    }

    public static void b(ApsAdViewBase view) {
    }
}
