/*
 * Splits a share of the app's heap between a byte-array pool, a bitmap pool and a memory cache,
 * all in bytes. The array pool is fixed first. The rest of the heap share is offered to the other
 * two in screen-sized units, scaled down in proportion when they would not fit.
 */
package app.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {

    public final int arrayPoolSize;
    public final int bitmapPoolSize;
    public final int memoryCacheSize;

    public MemorySizeCalculator(DeviceMemoryInfo deviceMemoryInfo) {
        Context context = deviceMemoryInfo.context;
        ActivityManager activityManager = deviceMemoryInfo.activityManager;
        arrayPoolSize = activityManager.isLowRamDevice() ? 2097152 : 4194304;
        // getMemoryClass is in megabytes; e.g. 256 becomes 268435456 bytes, and 40% of that is
        // 107374182.
        int memoryClass = 1048576 * activityManager.getMemoryClass();
        memoryClass = Math.round(memoryClass * (activityManager.isLowRamDevice() ? 0.33f : 0.4f));
        DisplayMetrics displayMetrics = (DisplayMetrics) deviceMemoryInfo.pool.getTarget();
        // One full screen at 4 bytes per pixel; e.g. 1080x2400 gives 10368000 bytes.
        int heightPixels = 4 * displayMetrics.widthPixels * displayMetrics.heightPixels;
        int round = Math.round(heightPixels * deviceMemoryInfo.ramFactor);
        int round2 = Math.round(heightPixels * deviceMemoryInfo.density);
        // heightPixels is reused here as the byte budget left after the array pool.
        heightPixels = memoryClass - arrayPoolSize;
        // With density 2 and ramFactor 1 the request is 3 screens, 31104000 bytes, which fits in
        // 107374182 - 4194304 = 103179878.
        if (round2 + round <= heightPixels) {
            this.bitmapPoolSize = round2;
            this.memoryCacheSize = round;
        } else {
            // Otherwise the budget is split in the ratio density to ramFactor; e.g. 30000000 with
            // 2 and 1 gives f = 10000000, a bitmap pool of 20000000 and a cache of 10000000.
            float f = heightPixels / (deviceMemoryInfo.density + deviceMemoryInfo.ramFactor);
            this.bitmapPoolSize = Math.round(deviceMemoryInfo.density * f);
            this.memoryCacheSize = Math.round(f * deviceMemoryInfo.ramFactor);
        }
        if (Log.isLoggable("MemorySizeCalculator", 3)) {
            Formatter.formatFileSize(context, this.bitmapPoolSize);
            Formatter.formatFileSize(context, this.memoryCacheSize);
            Formatter.formatFileSize(context, this.arrayPoolSize);
            Formatter.formatFileSize(context, memoryClass);
            activityManager.getMemoryClass();
            activityManager.isLowRamDevice();
        }
    }
}
