package app.cache

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.dispatch.ActionDispatcher
import app.dispatch.MultiTaskHandler
import app.dispatch.ResponseMapper3
import app.network.api.PeldarexApi2
import app.resources5.ActionCompletionQueue
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.PeldarexAction
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import logging.TaggedLogger as TagLogger

/**
 * Used to route URL intents to the correct Activity or ActionManager.
 */
class UrlRouter constructor(
    val activity: Activity,
    val peldarexActionManager: ActionCompletionQueue,
    private val schedulerProvider: SchedulerProvider,
    private val resolveUrlService: MultiTaskHandler,
    private val compositeDisposable: CompositeDisposable
) {
    /**
     * Route Url given as `Uri`.
     */
    fun routeUri(uri: Uri, intent: Intent?) {
        // Handle regular HTTP/HTTPS-intents
        if ("HTTP".lowercase(Locale.ROOT) == uri.scheme ||
            "HTTPS".lowercase(Locale.ROOT) == uri.scheme
        ) {
            // Reaching here needs the scheme to be exactly lowercase "http" or "https"; Uri keeps
            // the scheme as written, so "HTTP" takes the else branch.
            val url = uri.toString()
            // Adding to compositeDisposable lets clearing it cancel a pending resolve. The first
            // subscribe argument gets the result, the second any error, along with the uri.
            compositeDisposable.add(
                (resolveUrlService.primary as PeldarexApi2).resolveUrl(url)
                    .map(ResponseMapper3(resolveUrlService, 14))
                    .subscribeOn((schedulerProvider as IoSchedulerProvider).getIoScheduler())
                    .subscribe(ActionDispatcher(this, 23), MultiTaskHandler(23, uri, this))
            )
        } else {
            // Handle non-HTTP/HTTPS-intents. These are potential Peldarex-schema URIs.
            val peldarexAction = PeldarexAction()
            peldarexAction.id = ActionId.INTERNAL_ACTION_PELDAREX_SCHEMA_URI.id()

            // A fresh intent carries only the uri, kept apart from the original intent.
            val uriIntent = Intent()
            uriIntent.data = uri

            // The original intent may be null, as when called through route.
            peldarexAction.addInternalParam("Intent_Extra", intent)
            peldarexAction.addInternalParam("Uri_Intent_Extra", uriIntent)
            this.peldarexActionManager.handleAction(this.activity, peldarexAction)
        }
    }

    /**
     * Route Url given as `Uri`, if there is one.
     */
    fun route(uri: Uri?) {
        // A null uri does nothing.
        if (uri != null) {
            routeUri(uri, null as Intent?)
        }
    }

    companion object {
        // Tag is "shp_" plus the class name, cut to 25 characters when it is longer than 26
        val logger = UrlRouter::class.java.simpleName.let {
            TagLogger(if (it.length > 26) "shp_" + it.substring(0, 25) else "shp_$it")
        }
    }
}
