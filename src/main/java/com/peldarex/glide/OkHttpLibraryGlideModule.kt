/*
 * Gives Glide an OkHttp-based URL loader. When Glide registers components, an
 * OkHttpUrlLoader.Factory over a new OkHttpClient with GlideInterceptors.interceptor added is
 * passed to registry.i.
 */
package com.peldarex.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.module.LibraryGlideModule
import network.GlideInterceptors
import okhttp3.OkHttpClient

class OkHttpLibraryGlideModule : LibraryGlideModule() {

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        registry.i(
            OkHttpUrlLoader.Factory(
                OkHttpClient.Builder()
                    .addInterceptor(GlideInterceptors.interceptor)
                    .build()
            )
        )
    }
}
