// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves here:
// the component that hands out the default config object, made once, its configurations kept in memory.
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

public final class RemoteConfigComponent {
    private FirebaseRemoteConfig defaultConfig;

    public synchronized FirebaseRemoteConfig getDefault() {
        if (defaultConfig == null) {
            defaultConfig = new FirebaseRemoteConfig(new ConfigCacheClient(new ConfigStorageClient()));
        }
        return defaultConfig;
    }
}
