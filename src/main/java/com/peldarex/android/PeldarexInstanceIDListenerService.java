package com.peldarex.android;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * On every token refresh, a new GCM token is fetched through PeldarexRegistrationIntentService.
 */
public class PeldarexInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, PeldarexRegistrationIntentService.class);
        this.startService(intent);
    }
}
