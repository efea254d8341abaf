// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk), which no registry serves here:
// the web view an APS ad is shown in. No bid is placed, so no creative loads; f(view, script) is the step that runs
// a script in the view (app.resources.ActionRunnable kind 23 posts it); d(view, script, callback) runs one and then
// tells the callback it ran (action.dispatch.TaskRunnable kind 9).
package com.amazon.aps.ads.util.adview;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class ApsAdViewImpl extends WebView {
    public ApsAdViewImpl(Context context) {
        super(context);
    }

    public static void d(ApsAdViewImpl view, String script, ValueCallback<Boolean> callback) {
        view.evaluateJavascript(script, result -> callback.onReceiveValue(Boolean.TRUE));
    }

    public static void f(ApsAdViewImpl view, String script) {
        view.evaluateJavascript(script, null);
    }
}
