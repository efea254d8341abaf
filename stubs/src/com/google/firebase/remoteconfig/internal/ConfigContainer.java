// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves here:
// the fetched configuration; nothing is fetched here, so none is ever made.
package com.google.firebase.remoteconfig.internal;

public final class ConfigContainer {
    private ConfigContainer() {
    }
}
