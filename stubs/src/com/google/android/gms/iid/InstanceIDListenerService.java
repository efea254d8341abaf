// Stand-in for Instance ID of Google Cloud Messaging (com.google.android.gms:play-services-iid), which no registry serves and whose server is shut down:
// the service told of token refreshes; no token is ever issued, so none come.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
