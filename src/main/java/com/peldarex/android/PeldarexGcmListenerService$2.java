/*
 * Handles a push that carries neither an alert query nor a message. Once NotificationHandler is
 * ready, it starts the handler's intent straight away as an activity, with no notification shown,
 * but only when the intent's extras hold a non-empty notification_id.
 */
package com.peldarex.android;

import android.text.TextUtils;

import com.peldarex.android.ui.notification.NotificationHandler;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.Logger;

final class PeldarexGcmListenerService$2
implements PeldarexGcmListenerService.NotificationCallback {
    private PeldarexGcmListenerService service;

    PeldarexGcmListenerService$2(PeldarexGcmListenerService peldarexGcmListenerService) {
        this.service = peldarexGcmListenerService;
    }

    @Override
    public final void onReady(NotificationHandler notificationHandler) {
        try {
            if (notificationHandler.intent != null && notificationHandler.intent.getExtras() != null && notificationHandler.intent.getExtras().containsKey("notification_id")) {
                if (!TextUtils.isEmpty(notificationHandler.intent.getExtras().getString("notification_id"))) {
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which a service context needs in
                    // order to start an activity.
                    notificationHandler.intent.addFlags(268435456);
                    notificationHandler.context.startActivity(notificationHandler.intent);
                }
            }
        }
        catch (Exception e) {
            // Any failure in reading the extras or starting the activity is caught here, so
            // push_received below is still logged.
            Logger.error("error");
        }
        AppUtils.logEvent(this.service.getApplicationContext(), "push_received");
    }
}
