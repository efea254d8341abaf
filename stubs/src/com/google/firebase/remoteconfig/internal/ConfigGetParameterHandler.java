// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves here:
// the parameter reader. a(listener, key, container) is the step that tells a listener which parameter was read from
// which configuration (action.dispatch.TaskRunnable kind 20 posts it).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.BiConsumer;

public final class ConfigGetParameterHandler {
    private ConfigGetParameterHandler() {
    }

    public static void a(BiConsumer<String, ConfigContainer> listener, String key, ConfigContainer container) {
        listener.accept(key, container);
    }
}
