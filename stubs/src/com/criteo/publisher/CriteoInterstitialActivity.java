// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// the activity an interstitial is shown in. The stand-in never places a bid, so nothing starts it; a(activity, view)
// is its close button's click (app.ui.listeners.ViewClickDispatcher kind 25), which finishes the activity;
// b(activity, allowOrientationChange, orientation) applies an MRAID creative's orientation properties to it
// (app.reportissue2.ReportIssueCallback kind 1).
package com.criteo.publisher;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import com.criteo.publisher.adview.MraidOrientation;

public class CriteoInterstitialActivity extends Activity {
    public static void a(CriteoInterstitialActivity activity, View view) {
        activity.finish();
    }

    public static void b(CriteoInterstitialActivity activity, boolean allowOrientationChange, MraidOrientation orientation) {
        if (orientation == MraidOrientation.PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == MraidOrientation.LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (allowOrientationChange) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }
}
