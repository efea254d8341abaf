// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves here:
// the realtime-updates client. There is no realtime server to reach, so opening the stream fails.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public final class ConfigRealtimeHttpClient {
    private ConfigRealtimeHttpClient() {
    }

    /** The step that opens the realtime connection once the installation's token and id are there. */
    public static Task<Object> b(ConfigRealtimeHttpClient client, Task<?> tokenTask, Task<?> idTask, Task<?> unused) {
        return Tasks.forException(new FirebaseException("Remote Config realtime updates are not available"));
    }
}
