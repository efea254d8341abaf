/*
 * Handles a broadcast by taking the profile id from the "from_user_id" extra and asking the app's
 * listing notification manager to dismiss that profile's item listing notification.
 */
package com.peldarex.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldarex.android.PeldarexApplication;

public class DismissItemListingNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String profileId = intent.getStringExtra("from_user_id");
        PeldarexApplication.getListingNotificationManager().dismissItemListingNotification(profileId);
    }
}
