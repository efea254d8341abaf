/*
 * Fetches a GCM token for the app's sender id. When a non-empty token comes back, it stores the
 * token in the session, passes it to the device registration and saves it in the default shared
 * preferences.
 */
package com.peldarex.android;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class PeldarexRegistrationIntentService extends IntentService {
    public PeldarexRegistrationIntentService() {
        super("PeldarexRegistrationIntentService");
    }

    @Override
    public void onHandleIntent(Intent rawData) {
        String gcmToken = null;
        InstanceID instanceID = InstanceID.getInstance(this);
        try {
            gcmToken = instanceID.getToken(this.getString(R.string.gcm_defaultSenderId), "GCM", null);
        } catch (IOException e) {
            // On an IOException the work ends with nothing stored or registered.
            return;
        }
        if (!TextUtils.isEmpty(gcmToken)) {
            PeldarexApplication.getSession().deviceToken = gcmToken;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            PeldarexApplication.getDeviceRegistration().registerToken(gcmToken);
            // Reads back the session token set above, so the saved value equals gcmToken; apply
            // writes it asynchronously.
            editor.putString("android_device_token", PeldarexApplication.getSession().deviceToken);
            editor.apply();
        }
    }
}
