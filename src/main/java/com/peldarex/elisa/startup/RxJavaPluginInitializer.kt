/*
 * Installs RxDogTag with observer callbacks guarded, then sends RxJava's global errors to an
 * RxErrorHandler that wraps the current thread's uncaught exception handler and a tagged logger.
 */
package com.peldarex.elisa.startup

import android.content.Context
import androidx.startup.Initializer
import app.binding4.EventDispatcher as RxErrorHandler
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import rxdogtag2.RxDogTag
import logging.TaggedLogger as IapSkuSpec

class RxJavaPluginInitializer : Initializer<Unit> {
    /**
     * The tag joins into "shp_PeldarexApplication".
     */
    val tagLogger = IapSkuSpec("${"shp_"}${"PeldarexApplication"}")

    override fun create(context: Context) {
        RxDogTag.builder()
            .configureWith { builder -> builder.guardObserverCallbacks(true) }
            .install()

        // Without an uncaught exception handler on this thread the error handler is cleared
        RxJavaPlugins.setErrorHandler(
            Thread.currentThread().uncaughtExceptionHandler?.let {
                // The handler is built only when the thread has one, and the null from the let
                // chain is passed to setErrorHandler otherwise.
                RxErrorHandler(
                    logger = tagLogger,
                    handler = it,
                )
            },
        )
    }

    // No dependencies on other libraries.
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return ArrayList()
    }
}
