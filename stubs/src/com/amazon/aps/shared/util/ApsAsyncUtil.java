// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk), which no registry serves here:
// the SDK's background runner. a(listener, result, value) is the step that hands a finished task's result to its
// listener (action.dispatch.TaskRunnable kind 10 posts it); no task runs here.
package com.amazon.aps.shared.util;

public final class ApsAsyncUtil {
    private ApsAsyncUtil() {
    }

    public interface ApsExecutionListener {
        void onExecutionComplete(ApsResult result, Object value);
    }

    public static void a(ApsExecutionListener listener, ApsResult result, Object value) {
        listener.onExecutionComplete(result, value);
    }
}
