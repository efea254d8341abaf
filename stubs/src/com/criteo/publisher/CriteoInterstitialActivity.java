// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// the activity an interstitial is shown in. The stand-in never places a bid, so nothing starts it; a(activity, view)
// is its close button's click (app.ui.listeners.ViewClickDispatcher kind 25), which finishes the activity.
package com.criteo.publisher;

import android.app.Activity;
import android.view.View;

public class CriteoInterstitialActivity extends Activity {
    public static void a(CriteoInterstitialActivity activity, View view) {
        activity.finish();
    }
}
