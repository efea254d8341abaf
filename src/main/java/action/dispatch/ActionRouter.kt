/*
 * Routes one kind of PeldarexAction, fixed by the integer actionType given at construction, to a
 * new screen, a broadcast or a change on the current activity. handle switches on that type, reads
 * the action's string params, builds an Intent (most often to MainActivity with CLEAR_TOP,
 * ACTION_VIEW and a Bundle of keys) and starts it from the passed activity. After that work, every
 * branch reports the action to ActionCompletionQueue.completeAction, including branches where a
 * needed param is missing and nothing is launched. Only the companion constants have their own
 * branch; any other type falls through to opening the action's url.
 */
package action.dispatch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.resources5.ActionCompletionQueue
import app.resources5.MessageBroadcasts
import com.peldarex.android.core.common.HelpArticleWebViewData
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.CollectEmailConfiguration
import com.peldarex.android.core.common.entity.PaymentSuccessSeller
import com.peldarex.android.core.common.entity.ShareImageInformation
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.feature.buynow.paymentsuccess.PaymentSuccessActivity
import com.peldarex.android.feature.dialog.postagetutorial.PostageTutorialActivity
import com.peldarex.android.feature.listing.collectemail.CollectEmailActivity
import com.peldarex.android.help.HelpArticleWebViewActivity
import com.peldarex.android.ralrivio.RalriVioActivity
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.MainScreenState
import navigation.createIntent
import ui.extensions.applyValue
import ui.home.search.CategoryParams
import ui.home.search.SearchFilterParams
import ui.home.search.SellerParams
import ui.home.search.ShareParams

/**
 * tracker gets completeAction for each handled action; actionType is checked against the companion
 * constants on every call, so one instance always takes the same branch.
 */
class ActionRouter(private val tracker: ActionCompletionQueue,
    private val actionType: Int
):ActionHandler {

    override fun handle(activity: Activity, peldarexAction: PeldarexAction) {
        when (actionType) {
            // A missing "value" becomes the empty string before applyValue runs on the activity;
            // completion is reported after it.
            MAIN_TAB_SET_ORDER -> activity.applyValue(peldarexAction.params["value"] ?: "")
                .also { tracker.completeAction(peldarexAction) }
            // Here completion comes before the side effect: the action is reported, then the
            // activity is finished, and no new screen is started.
            MAIN_TAB_DISMISS_ACTIVITY -> tracker.completeAction(peldarexAction)
                .also { activity.finish() }
            // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
            // finished and receives this intent instead of a new copy being stacked; the other
            // MainActivity branches use the same pattern.
            MAIN_TAB_GOTO_SHOP -> Intent(activity, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setAction(Intent.ACTION_VIEW)
                .apply {
                    putExtras(Bundle().apply {
                        // The category id is null when the action has no "id" param, and putString
                        // stores that null as is.
                        putString("go_to_category", peldarexAction.getParam("id"))
                    })
                    .also(activity::startActivity)
                }
                .also { tracker.completeAction(peldarexAction) }
            GOTO_MESSAGES -> {
                // Defaults are "messages" for the filter and "" for the sub-filter, so an action
                // with neither param opens the messages filter.
                val filter = peldarexAction.getParam("filter") ?: "messages"
                val subfilter = peldarexAction.getParam("sub_filter") ?: ""
                SearchFilterParams(activity, filter, subfilter).createIntent().also(activity::startActivity)
                        .also { tracker.completeAction(peldarexAction) }
            }
            MAIN_TAB_GOTO_SHOPPABLE -> Intent(activity, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setAction(Intent.ACTION_VIEW)
                .apply {
                    putExtras(Bundle().apply {
                        putBoolean("extra_goto_items", true)
                        // Title and category are optional; a missing one leaves its key out of the
                        // Bundle instead of storing null.
                        peldarexAction.params["title"]?.let {
                            putString("query", it)
                        }
                        peldarexAction.params["f_cat"]?.let {
                            // Wraps the raw f_cat value in a one-element JSON filter list; for
                            // f_cat=12 the string is [ {    "name": "category",    "value": "12"
                            // } ], keeping the spaces of the joined pieces.
                            putString("goto_filters_data", "[ {" +
                                    "    \"name\": \"category\"," +
                                    "    \"value\": \"$it\"" +
                                    "  } ]")
                        }
                    })
                    .also(activity::startActivity)
                }
                .also { tracker.completeAction(peldarexAction) }
            ITEM_ORDER_COMPLETED -> Intent(activity, PaymentSuccessActivity::class.java).let {
                // Each absent param becomes the empty string, so PaymentSuccessSeller is built
                // from six non-null strings plus a fixed true.
                PaymentSuccessSeller(peldarexAction.params["item_id"] ?: "",
                        peldarexAction.params["item_price"] ?: "",
                        peldarexAction.params["shipping_price"] ?: "",
                        peldarexAction.params["item_title"] ?: "",
                        peldarexAction.params["image_id"] ?: "",
                        peldarexAction.params["activity_id"] ?: "",
                        true)
                        .also { paymentSuccessSeller ->
                            it.putExtra("extra_payment_success_data", paymentSuccessSeller)
                            .also {
                                // REORDER_TO_FRONT brings an existing PaymentSuccessActivity
                                // forward in the task instead of creating another one.
                                it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                    .also(activity::startActivity)
                            }
                        }
            }.also { tracker.completeAction(peldarexAction) }
            MAIN_TAB_GOTO_SEARCH_RESULTS -> Intent(activity, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setAction(Intent.ACTION_VIEW)
                .apply {
                    putExtras(Bundle().apply {
                        // The parcelable screen state is always put; browsing mode, query and
                        // filters are added only when their params exist.
                        putParcelable("goto_filters_results", MainScreenState.SEARCH_RESULTS_COMPONENTS)
                        peldarexAction.params["browsing_mode"]?.let {
                            putString("browsing_mode", it)
                        }
                        peldarexAction.params["q"]?.let {
                            putString("query", it)
                        }
                        // Unlike f_cat in the shoppable branch, filters is passed through
                        // unchanged, so it must already be the filter JSON.
                        peldarexAction.params["filters"]?.let {
                            putString("goto_filters_data", it)
                        }
                        // The source is put unconditionally, even when it is null.
                        putString("tracking_source", peldarexAction.source)
                    })
                    .also(activity::startActivity)
                }
                .also { tracker.completeAction(peldarexAction) }
            MAIN_TAB_GOTO_SAVED_SEARCHES -> Intent(activity, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setAction(Intent.ACTION_VIEW)
                .apply {
                    // Completion is reported to the ActionCompletionQueue singleton here, before
                    // the extras are put and the activity started, and to tracker again in the
                    // outer also.
                    ActionCompletionQueue.getInstance().completeAction(peldarexAction)
                    putExtras(Bundle().apply {
                        putBoolean("go_to_saved_searches", true)
                    })
                    .also(activity::startActivity)
                }
                .also { tracker.completeAction(peldarexAction) }
            MAIN_TAB_GOTO_SEARCH -> Intent(activity, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setAction(Intent.ACTION_VIEW)
                .apply {
                    // Same two completion calls as the saved-searches branch: the singleton first,
                    // then tracker after the start.
                    ActionCompletionQueue.getInstance().completeAction(peldarexAction)
                    putExtras(Bundle().apply {
                        putBoolean("go_to_search", true)
                    })
                    .also(activity::startActivity)
                }
                .also { tracker.completeAction(peldarexAction) }
            ITEM_ORDER_SEND_FROM_CHAT -> {
                // The delivery_address param is sent under the extra_navigation_button key and
                // defaults to the empty string.
                val navigationButton = peldarexAction.params["delivery_address"] ?: ""
                val params = peldarexAction.params
                // Only the item, chat and activity ids come from params; the fourth string is
                // always empty and the three flags are fixed at false, true, true.
                val information = ShareImageInformation(
                        params["item_id"] ?: "",
                        params["chat_id"] ?: "",
                        params["activity_id"] ?: "",
                        "",
                        false,
                        true,
                        true)
                // Started for a result with request code 100, so the outcome returns to the
                // calling activity's onActivityResult; completion is reported right after the
                // start call, not when the result arrives.
                Intent(activity, PostageTutorialActivity::class.java)
                        .putExtras(bundleOf(
                                "extra_navigation_button" to navigationButton,
                                "share_image_information" to information))
                        .also { intent ->
                            activity.startActivityForResult(intent, 100)
                                .also { tracker.completeAction(peldarexAction) }
                        }
            }
            MAIN_TAB_GOTO_CATEGORIES -> Intent(activity, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setAction(Intent.ACTION_VIEW)
                .apply {
                    putExtras(Bundle().apply {
                        putParcelable("open_category_filters", MainScreenState.SEARCH_RESULTS_COMPONENTS)
                    })
                    .also(activity::startActivity)
                }
                .also { tracker.completeAction(peldarexAction) }
            ITEM_ORDER_OPEN_EMAIL_UNLOCK_COLLECT_USER_EMAIL -> Intent(activity, CollectEmailActivity::class.java)
                .apply {
                    val params = peldarexAction.params
                    // Several action ids share this branch: UPDATE_EMAIL sets isUpdate,
                    // OPEN_EMAIL_UNLOCK sets openDirectly, and isDispute needs both an
                    // UPDATE_EMAIL action and context buy_now_dispute, so OPEN_EMAIL_UNLOCK with
                    // that context gives isDispute false.
                    val isUpdate = peldarexAction.actionId == ActionId.UPDATE_EMAIL
                    val openDirectly = peldarexAction.actionId == ActionId.OPEN_EMAIL_UNLOCK
                    // title, content and flagId stay null when absent and go into
                    // CollectEmailConfiguration that way.
                    val title = params["title"]
                    val content = params["content"]
                    val flagId = params["flag_id"]
                    val isDispute = params["context"] == "buy_now_dispute" && isUpdate
                    putExtras(bundleOf("EXTRA_CONFIGURATION" to CollectEmailConfiguration(title, content, flagId, isDispute, openDirectly)))
                    .also(activity::startActivity)
                }
                .also { tracker.completeAction(peldarexAction) }
            // A missing id gives the help article data an empty string.
            HELP_ARTICLE_OPEN -> HelpArticleWebViewActivity.getStartIntent(activity, HelpArticleWebViewData(peldarexAction.params["id"] ?: ""))
                .also(activity::startActivity)
                .also { tracker.completeAction(peldarexAction) }
            // The seller and category screens take no params from the action; only the activity is
            // used to build the intent.
            GOTO_SELLER -> activity.startActivity(SellerParams(activity).createIntent())
                    .also { tracker.completeAction(peldarexAction) }
            GOTO_CATEGORY -> activity.startActivity(CategoryParams(activity).createIntent())
                    .also { tracker.completeAction(peldarexAction) }
            GOTO_NEWS -> {
                // The defaults here go through getParam's second argument, "news" and "all", where
                // GOTO_MESSAGES uses "messages" and "".
                val filter = peldarexAction.getParam("filter", "news")
                val subfilter = peldarexAction.getParam("sub_filter", "all")
                SearchFilterParams(activity, filter, subfilter).createIntent().also(activity::startActivity)
                        .also {tracker.completeAction(peldarexAction) }
            }
            SHARE_SHOP -> activity.startActivity(ShareParams(activity).createIntent())
                    .also { tracker.completeAction(peldarexAction) }
            SAVE_USER_SEARCH_ALERT ->Intent(activity, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setAction(Intent.ACTION_VIEW)
                .apply {
                    // The query comes from actionTypeChildParams, not from params as in the other
                    // branches, while the filter is fixed to listings from the past day.
                    val actionTypeChildParams = peldarexAction.actionTypeChildParams
                    putExtras(Bundle().apply {
                        putBoolean("extra_open_search_alert", true)
                        putString("goto_filters_data", "[{\"name\": \"date_listed\", \"value\" : \"past_day\"}]")
                        putString("tracking_source", peldarexAction.source)
                        actionTypeChildParams["q"]?.let {
                            putString("query", it)
                        }
                    })
                    .also(activity::startActivity)
                }
                    .also { tracker.completeAction(peldarexAction) }
            // No activity is started: the intent carries the subtype and offer type, either of
            // which may be null, and is handed to MessageBroadcasts.send before completion is
            // reported.
            ITEM_SHOW_OFFER_BOTTOM_SHEET -> Intent("com.peldarex.android.show_offer_bottom_sheet").apply {
                putExtra("action_subtype", peldarexAction.getParam("action_subtype"))
                    putExtra("offer_type", peldarexAction.getParam("offer_type"))
                    MessageBroadcasts.send(activity, this)
                    .also { tracker.completeAction(peldarexAction) }
                }
            // The id defaults to the empty string, so RalriVioActivity always receives the extra.
            GOTO_RALRIVIO -> Intent(activity, RalriVioActivity::class.java)
                    .putExtra("go_to_ralrivio", peldarexAction.getParam("id") ?: "")
                    .also(activity::startActivity)
                    .also { tracker.completeAction(peldarexAction) }
            // With no url param the let yields null and nothing is started, but the trailing also
            // still reports completion.
            ACTION_TOGGLE_PREFERENCE -> peldarexAction.params["url"]?.let {
                Intent(activity, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setAction(Intent.ACTION_VIEW)
                .apply {
                    putExtras(Bundle().apply {
                        putString("extra_toggle_url", it)
                    })
                    .also(activity::startActivity)
                }
            }.also { tracker.completeAction(peldarexAction) }
            else -> peldarexAction.params["url"]?.let { url ->
                Intent(Intent.ACTION_VIEW).apply {
                // Any actionType without its own branch opens its url with an implicit ACTION_VIEW
                // intent and lets the system choose the app; with no url nothing starts, but
                // completion is still reported.
                data = Uri.parse(url)
            }
                .also(activity::startActivity)
            }.also { tracker.completeAction(peldarexAction) }
        }
    }

    /**
     * Values that select the branch in handle; each is distinct, from 0 to 20, and any other
     * integer reaches the url branch.
     */
    companion object {
        const val MAIN_TAB_SET_ORDER: Int = 0
        const val MAIN_TAB_DISMISS_ACTIVITY: Int = 1
        const val MAIN_TAB_GOTO_SHOP: Int = 2
        const val GOTO_MESSAGES: Int = 3
        const val MAIN_TAB_GOTO_SHOPPABLE: Int = 4
        const val ITEM_ORDER_COMPLETED: Int = 5
        const val MAIN_TAB_GOTO_SEARCH_RESULTS: Int = 6
        const val MAIN_TAB_GOTO_SAVED_SEARCHES: Int = 7
        const val MAIN_TAB_GOTO_SEARCH: Int = 8
        const val ITEM_ORDER_SEND_FROM_CHAT: Int = 9
        const val MAIN_TAB_GOTO_CATEGORIES: Int = 10
        const val ITEM_ORDER_OPEN_EMAIL_UNLOCK_COLLECT_USER_EMAIL: Int = 11
        const val HELP_ARTICLE_OPEN: Int = 12
        const val GOTO_SELLER: Int = 13
        const val GOTO_CATEGORY: Int = 14
        const val GOTO_NEWS: Int = 15
        const val SHARE_SHOP: Int = 16
        const val SAVE_USER_SEARCH_ALERT: Int = 17
        const val ITEM_SHOW_OFFER_BOTTOM_SHEET: Int = 18
        const val GOTO_RALRIVIO: Int = 19
        const val ACTION_TOGGLE_PREFERENCE: Int = 20
    }
}
