// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves here:
// the config object with its fetched and activated configurations. Nothing is fetched, so there is never a
// fetched configuration to activate and the app's defaults stay in force.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class FirebaseRemoteConfig {
    private final ConfigCacheClient activatedConfigsCache;
    private FirebaseRemoteConfigSettings settings;

    FirebaseRemoteConfig(ConfigCacheClient activatedConfigsCache) {
        this.activatedConfigsCache = activatedConfigsCache;
    }

    /** The step of setting the config settings: keeps them. */
    public static Void a(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        config.settings = settings;
        return null;
    }

    /** The step of activating: makes the fetched configuration the active one, true when it changed. */
    public static Task<Boolean> h(FirebaseRemoteConfig config, Task<?> fetchedTask, Task<?> activatedTask, Task<?> unused) {
        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
            return Tasks.forResult(false);
        }
        ConfigContainer fetched = (ConfigContainer) fetchedTask.getResult();
        if (activatedTask.isSuccessful() && fetched == activatedTask.getResult()) {
            return Tasks.forResult(false);
        }
        ConfigCacheClient.b(config.activatedConfigsCache, fetched);
        return Tasks.forResult(true);
    }
}
