// Stand-in for Google Pay in Play services wallet (com.google.android.gms:play-services-wallet), which no registry serves here:
// the payments client here only fails, so the helper hands the failure back to the activity as
// an error result for the request code.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, done -> {
            PendingIntent result = activity.createPendingResult(requestCode, new Intent(),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            try {
                result.send(RESULT_ERROR);
            } catch (PendingIntent.CanceledException ignored) {
                // The activity is gone; there is no one left to tell.
            }
        });
    }
}
