// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves here:
// keeps one configuration in memory; read gives null until one is written.
package com.google.firebase.remoteconfig.internal;

public final class ConfigStorageClient {
    private ConfigContainer container;

    public synchronized Void write(ConfigContainer container) {
        this.container = container;
        return null;
    }

    public synchronized ConfigContainer read() {
        return container;
    }
}
