// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk, DTB), which no registry serves here:
// the Open Measurement session of an ad. c(manager, view, purpose) is the step that registers a view over the ad as a
// friendly obstruction (action.dispatch.TaskRunnable kind 11 posts it); no ad loads, so no session exists and
// nothing is registered.
package com.amazon.device.ads;

import android.view.View;
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;

public final class DtbOmSdkSessionManager {
    private DtbOmSdkSessionManager() {
    }

    public static void c(DtbOmSdkSessionManager manager, View view, FriendlyObstructionPurpose purpose) {
    }
}
