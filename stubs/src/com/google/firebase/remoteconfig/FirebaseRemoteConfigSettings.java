// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves here:
// the config settings; nothing is fetched, so none of them changes anything.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }
}
