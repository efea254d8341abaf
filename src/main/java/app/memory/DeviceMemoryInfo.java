/*
 * Gathers inputs for MemorySizeCalculator: the activity manager, display metrics held by a helper,
 * and screen-count factors for the bitmap pool (density) and memory cache (ramFactor).
 */
package app.memory;

import android.app.ActivityManager;
import android.content.Context;

import reviews.ReviewActionConsumer;

public final class DeviceMemoryInfo {
    public final ActivityManager activityManager;

    public final Context context;

    public float density = 2f;

    public final ReviewActionConsumer pool;

    public float ramFactor = 1f;

    public DeviceMemoryInfo(Context context) {
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        pool = new ReviewActionConsumer(context.getResources().getDisplayMetrics(), 12);
        if (activityManager.isLowRamDevice()) {
            // A zero factor makes the calculator size the memory cache at 0 bytes.
            ramFactor = 0;
        }
    }
}
