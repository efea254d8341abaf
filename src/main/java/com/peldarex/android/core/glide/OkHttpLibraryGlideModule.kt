/*
 * A Glide library module that sends GlideUrl image loads through its own OkHttp client. That
 * client carries the network metrics interceptor, so image traffic passes through it too.
 */
package com.peldarex.android.core.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.module.LibraryGlideModule
import app.network.NetworkMetricsReporter
import okhttp3.OkHttpClient

class OkHttpLibraryGlideModule : LibraryGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.addInterceptor(NetworkMetricsReporter.interceptor)
        // replace removes any loaders already registered for GlideUrl to InputStream, so this
        // OkHttp loader is the only one for that pair.
        registry.replace(
            com.bumptech.glide.load.model.GlideUrl::class.java, java.io.InputStream::class.java,
            OkHttpUrlLoader.Factory(okHttpClientBuilder.build())
        )
    }
}
