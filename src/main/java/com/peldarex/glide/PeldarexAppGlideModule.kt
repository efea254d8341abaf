/*
 * Configures app-wide Glide options: memoryCacheScreens is set to 8 on the options before
 * MemorySizes is built from them, and an LruResourceCache of the resulting memory cache size is
 * assigned to builder.f.
 */
package com.peldarex.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule
import memory.MemorySizeOptions
import memory.MemorySizes

class PeldarexAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val calculator = MemorySizeOptions(context)
        calculator.memoryCacheScreens = 8f
        val sizes = MemorySizes(calculator)
        builder.f = LruResourceCache(sizes.memoryCacheSize)
    }
}
