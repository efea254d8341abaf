/*
 * Sets Glide's in-memory resource cache size from the app's own memory calculation.
 */
package com.peldarex.android.core.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule
import app.memory.DeviceMemoryInfo
import app.memory.MemorySizeCalculator

class PeldarexAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // density is set to 8 before the calculator reads deviceInfo. The calculator's bitmap pool
        // size, not a memory cache size, then becomes the LRU cache's byte limit.
        val deviceInfo = DeviceMemoryInfo(context).apply {
            density = 8f
        }
        val memorySizeCalculator = MemorySizeCalculator(deviceInfo)
        val bitmapPoolSizeBytes = memorySizeCalculator.bitmapPoolSize
        builder.setMemoryCache(LruResourceCache(bitmapPoolSizeBytes.toLong()))
    }

}
