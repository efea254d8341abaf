/*
 * Not a stand-in: a bridge into the Facebook SDK 16.0.0 (served, on the class path). app.adapter.CallbackAdapter's
 * FileDownloadTask.Callback branch holds the SDK's own rule-file download callback of
 * ModelManager.TaskHandler.Companion.execute, which the shrinker merged into the app; this class hands the call on
 * to that private callback of the SDK unchanged, by reflection.
 */
package com.facebook.appevents.ml;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

public final class ModelManagerAccess {
    private ModelManagerAccess() {
    }

    /** Runs the downloaded-file step of the given task handlers, as the SDK's own callback does. */
    public static void onRuleFileDownloaded(List<?> slaves, File file) {
        try {
            Method m = ModelManager.TaskHandler.Companion.class.getDeclaredMethod("execute$lambda-1", List.class, File.class);
            m.setAccessible(true);
            m.invoke(null, slaves, file);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
