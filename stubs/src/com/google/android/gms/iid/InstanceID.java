// Stand-in for Instance ID of Google Cloud Messaging (com.google.android.gms:play-services-iid), which no registry serves and whose server is shut down:
// no token can be had, so asking for one fails as a network failure would.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class InstanceID {
    private static final InstanceID INSTANCE = new InstanceID();

    private InstanceID() {
    }

    public static InstanceID getInstance(Context context) {
        return INSTANCE;
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        throw new IOException("GCM registration is not available in this build");
    }
}
