/*
 * Configures Glide at startup so that its memory cache is an LRU cache, sized by the calculator to
 * hold eight screens of images.
 */
package com.peldarex.android.image

import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

@GlideModule
public class PocketonAppGlideModule : AppGlideModule() {

  override fun applyOptions(context: Context, builder: GlideBuilder) {
    val memCache = MemorySizeCalculator.Builder(context)
        .setMemoryCacheScreens(8.0f)
        .build()
    // The calculator reports the size in bytes as an Int, and LruResourceCache takes a Long.
    val memSize = memCache.memoryCacheSize.toLong()
    builder.setMemoryCache(LruResourceCache(memSize))
  }
}
