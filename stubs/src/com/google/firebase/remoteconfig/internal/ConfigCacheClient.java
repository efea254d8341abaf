// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves here:
// a cache of one configuration over its storage client.
package com.google.firebase.remoteconfig.internal;

public final class ConfigCacheClient {
    private final ConfigStorageClient storageClient;

    public ConfigCacheClient(ConfigStorageClient storageClient) {
        this.storageClient = storageClient;
    }

    /** The step of putting a configuration: writes it to the storage client. */
    public static Void b(ConfigCacheClient client, ConfigContainer container) {
        client.storageClient.write(container);
        return null;
    }
}
