/*
 * Receives GCM push payloads, turns each Bundle into a ShpNotification and picks how to surface
 * it. parseNotification copies each known key into the notification and also updates the session
 * badge count. onMessageReceived then either shows a notification through NotificationHandler,
 * adding a reload broadcast for item messages, or passes it to PeldarexGcmListenerService$2 to
 * open its intent directly. The app state is set to background after every message, even one with
 * a null Bundle.
 */
package com.peldarex.android;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.android.gms.gcm.GcmListenerService;
import com.peldarex.android.entity.ShpNotification;
import com.peldarex.android.ui.notification.NotificationHandler;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.Logger;

public class PeldarexGcmListenerService
        extends GcmListenerService {
    private Logger.ClassLogger logger = Logger.forClass(this.getClass());

    @Override
    public void onMessageReceived(String remoteTopic, Bundle data) {
        Logger.debug(new StringBuilder().append("GCM: Received an intent from GCM ").append(data).toString());
        if (data != null) {
            // parseNotification returns the object it creates, never null, so the getters below
            // always have an instance to read.
            ShpNotification shpNotification = this.parseNotification(data);
            Logger.debug(new StringBuilder().append("Got GCM push notification with action: ").append(shpNotification.getAction()).append(", item: ").append(shpNotification.getItemId()).append(", message: ").append(shpNotification.getMessage()).toString());
            // An alert query wins over a message. A message with an item id also sends a local
            // "com.peldarex.android.reload" broadcast carrying the item id and redirect index.
            if (!TextUtils.isEmpty(shpNotification.getAlertQuery())) {
                this.showNotification(shpNotification);
            } else if (!TextUtils.isEmpty(shpNotification.getMessage())) {
                this.showNotification(shpNotification);
                if (!TextUtils.isEmpty(shpNotification.getItemId())) {
                    Intent intent = new Intent();
                    intent.setAction("com.peldarex.android.reload");
                    intent.putExtra("item_id", shpNotification.getItemId());
                    // The index is -1 when the payload had no redirect_to_ag value or an empty
                    // one.
                    intent.putExtra("redirect_to_ag", shpNotification.getActivityGroupIndex());
                    LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(intent);
                }
            } else {
                // With neither an alert query nor a message, only the badge count is stored.
                // PeldarexGcmListenerService$2 may then start the notification's intent directly
                // instead of showing it.
                PeldarexApplication.getSession().setBadgeCount(shpNotification.getBadge());
                new NotificationHandler(this, shpNotification, new PeldarexGcmListenerService$2(this));
            }
        }
        PeldarexApplication.getAppStateTracker().setState("background");
    }

    /**
     * Shows the notification once NotificationHandler reports ready, then logs push_received;
     * alert-query pushes and message pushes both take this path.
     */
    private void showNotification(ShpNotification shpNotification) {
        new NotificationHandler(this, shpNotification, new NotificationCallback(){

            @Override
            public final void onReady(NotificationHandler notificationHandler) {
                notificationHandler.show();
                AppUtils.logEvent(PeldarexGcmListenerService.this.getApplicationContext(), "push_received");
            }
        });
    }

    @NonNull
    private ShpNotification parseNotification(Bundle bundle) {
        ShpNotification shpNotification = new ShpNotification();
        try {
            // There is no containsKey check here: a missing message key gives null, which the
            // caller's TextUtils.isEmpty treats as empty.
            shpNotification.setMessage(bundle.getString("message"));
        }
        catch (Exception e) {}
        try {
            if (bundle.containsKey("url")) {
                shpNotification.setUrl(bundle.getString("url"));
            }
        }
        catch (Exception e) {}
        try {
            if (bundle.containsKey("stream_id")) {
                shpNotification.setStreamId(bundle.getString("stream_id"));
            }
        }
        catch (Exception e) {}
        try {
            if (bundle.containsKey("stream_message")) {
                shpNotification.setStreamMessage(bundle.getString("stream_message"));
            }
        }
        catch (Exception e) {}
        try {
            // A sound is set only when the payload names one and a logged-in user has push
            // settings enabled; otherwise setSound is not called.
            if (bundle.containsKey("sound") && PeldarexApplication.getSession().getUser() != null && PeldarexApplication.getSession().getUser().getSettingsPushes()) {
                int soundId = AppUtils.getResourceId(this, bundle.getString("sound"), -1);
                // A resource id of -1 is treated as no matching resource, and RingtoneManager's
                // default notification sound (type 2) is used instead.
                Uri uri = soundId != -1 ? AppUtils.getResourceUri(soundId) : RingtoneManager.getDefaultUri(2);
                shpNotification.setSound(uri);
            }
        }
        catch (Exception e) {
        }
        try {
            // A missing badge key yields "", so parseInt throws and neither the badge nor the
            // session count is touched; a badge of "5" sets both to 5.
            shpNotification.setBadge(Integer.parseInt(bundle.getString("badge", "")));
            PeldarexApplication.getSession().setBadgeCount(shpNotification.getBadge());
        }
        catch (Exception e) {}
        try {
            if (bundle.containsKey("item_id")) {
                shpNotification.setItemId(bundle.getString("item_id"));
            }
        }
        catch (Exception e) {}
        try {
            if (bundle.containsKey("user_id")) {
                shpNotification.setUserId(bundle.getString("user_id"));
            }
        }
        catch (Exception e) {}
        try {
            if (bundle.containsKey("notification_id")) {
                shpNotification.setNotificationId(bundle.getString("notification_id"));
            }
        }
        catch (Exception e) {}
        try {
            if (bundle.containsKey("tsp")) {
                shpNotification.setTimestamp(bundle.getString("tsp"));
            }
        }
        catch (Exception e) {}
        try {
            if (bundle.containsKey("image_url")) {
                shpNotification.setBigImageUrl(bundle.getString("image_url"));
            }
        }
        catch (Exception e) {}
        try {
            // A missing or empty redirect_to_ag gives -1 and "2" gives 2; a non-numeric value
            // throws in parseInt, so setActivityGroupIndex is not called at all.
            if (bundle.getString("redirect_to_ag") != null && bundle.getString("redirect_to_ag", "").length() > 0) {
                shpNotification.setActivityGroupIndex(Integer.parseInt(bundle.getString("redirect_to_ag", "0")));
            } else {
                shpNotification.setActivityGroupIndex(-1);
            }
        }
        catch (Exception e) {}
        try {
            if (bundle.containsKey("alert_query")) {
                shpNotification.setAlertQuery(bundle.getString("alert_query"));
            }
        }
        catch (Exception e) {}
        try {
            if (bundle.containsKey("min_date_start")) {
                // A non-numeric min_date_start throws and leaves that field unset.
                shpNotification.setMinDateStart(Integer.parseInt(bundle.getString("min_date_start", "0")));
            }
        }
        catch (Exception e) {}
        try {
            if (bundle.containsKey("from_user_id")) {
                shpNotification.setFromUserId(bundle.getString("from_user_id"));
            }
        }
        catch (Exception e) {}
        try {
            if (bundle.containsKey("type")) {
                shpNotification.setType(bundle.getString("type"));
            }
        }
        catch (Exception e) {}
        return shpNotification;
    }

    /**
     * Passed to NotificationHandler's constructor; the two implementations here either show the
     * notification or start its intent, and both log push_received.
     */
    public interface NotificationCallback {
        void onReady(NotificationHandler notificationHandler);
    }

}
