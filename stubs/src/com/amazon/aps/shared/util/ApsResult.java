// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk), which no registry serves here:
// how an APS background task ended. No task runs here, so none is ever made.
package com.amazon.aps.shared.util;

public final class ApsResult {
    private ApsResult() {
    }
}
