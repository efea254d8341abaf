package app.cache

import android.content.Intent
import android.os.Bundle
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.ui.tab.MainActivity
import logging.TaggedLogger as TagLogger
import ui.home.search.MainActivityRefreshConsumer

class IntentHandler(
    internal val provider: MainActivityRefreshConsumer,
    private val urlRouter: UrlRouter
) {
    /** The router that the handled links go to (deferred app links too, ActionRunnable kind 8). */
    val router: UrlRouter get() = urlRouter

    /** This class's log. */
    val logger: TagLogger get() = Companion.logger

    /**
     * A data URI takes priority. Extras are used only when data is null, and an intent with
     * neither is ignored.
     */
    fun handleIntent(intent: Intent) {
        val data = intent.data

        data?.let {
            urlRouter.routeUri(it, intent)
        } ?: run {
            val extras = intent.extras

            extras?.let {
                val peldarexAction = PeldarexAction()
                // A notification's tap runs the notification's actions; other extras go on as they are.
                peldarexAction.id = (if (it.containsKey("notification_data")) ActionId.INTERNAL_ACTION_PUSH_NOTIFICATION
                    else ActionId.INTERNAL_ACTION_INTENT_EXTRA).id()
                // The whole intent, not just its extras, is passed on.
                peldarexAction.addInternalParam("Intent_Extra", intent)
                urlRouter.peldarexActionManager.handleAction(urlRouter.activity, peldarexAction)
            }
        }
    }

    companion object {
        // Tag is "shp_" plus the class name, cut to 25 characters when it is longer than 26
        private val logger = IntentHandler::class.java.simpleName.let {
            // A 26-character name is kept whole, giving a 30-character tag, while a 30-character
            // name is cut to 25, giving 29.
            TagLogger(if (it.length > 26) "shp_" + it.substring(0, 25) else "shp_$it")
        }

        /**
         * Clears action, data and extras in place so later reads of activity.intent see none of
         * them. Errors are only logged.
         */
        fun clearIntent(activity: MainActivity) {
            try {
                val intent = activity.intent
                intent.action = null
                intent.data = null
                intent.replaceExtras(null  as Bundle?)
                activity.intent = intent
            } catch (e: Exception) {
                logger.logError()
            }

        }
    }
}
