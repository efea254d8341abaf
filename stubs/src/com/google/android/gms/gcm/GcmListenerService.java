// Stand-in for Google Cloud Messaging (com.google.android.gms:play-services-gcm), which no registry serves and whose server is shut down:
// the service that GCM messages would be handed to; none arrive.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(String from, Bundle data) {
    }
}
