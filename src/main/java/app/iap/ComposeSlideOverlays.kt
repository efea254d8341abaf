/*
 * Starts and signals in-app purchase screens. createIntent maps each IAPActivity layout to its
 * activity class and packs an IAPFlowAction with the category, item, flow type and source.
 * startIAPFlow adds the item id and title and starts the screen, sliding it in from the right for
 * sell and edit sources, while startIAPFlowWithoutItem starts it with no item. sendBroadcast logs
 * an action and broadcasts it under the iap action name. The shared logger is built once, when the
 * object is first used.
 */
package app.iap

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import app.billing.ProductDetailsRequest as Logger
import app.resources10.AnimationResIds
import app.resources5.MessageBroadcasts
import com.peldarex.android.core.common.entity.iap.IAPFlowAction
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.iap.ListingIAPActivity
import com.peldarex.android.iap.ListingSubscriptionActivity
import com.peldarex.android.iap.StoreAggressiveDesignActivity
import com.peldarex.android.promote.PromoteItemActivity
import com.peldarex.android.ui.iap.ShpIAPOverlayActivity
import com.peldarex.android.ui.subscription.SubscriptionActivity

object ComposeSlideOverlays {

    val logger: Logger

    init {
        // Log tag is the class name with a "shp_" prefix, shortened for long names
        val simpleName = ComposeSlideOverlays::class.java.simpleName
        // For example "ComposeSlideOverlays" has 20 characters, so the tag is
        // "shp_ComposeSlideOverlays"; a 30-character name would keep only its first 25.
        val tag = if (simpleName.length > 26) "shp_" + simpleName.substring(0, 25) else "shp_" + simpleName
        logger = Logger(tag)
    }

    fun createIntent(
        type: IAPFlowType,
        context: Context,
        categoryId: String?,
        itemId: String?,
        layoutType: IAPActivity,
        source: String?,
    ): Intent {
        // This when has no else branch, so a new IAPActivity value will not compile until it is
        // mapped to an activity.
        val activityClass: Class<*> = when (layoutType) {
            IAPActivity.LISTING_ITEM_ACTIVITY -> ListingIAPActivity::class.java
            IAPActivity.LISTING_SUBSCRIPTION_ACTIVITY -> ListingSubscriptionActivity::class.java
            IAPActivity.OVERLAY_ACTIVITY -> ShpIAPOverlayActivity::class.java
            IAPActivity.PROMOTE_ITEM_ACTIVITY -> PromoteItemActivity::class.java
            IAPActivity.STORE_ACTIVITY -> StoreAggressiveDesignActivity::class.java
            IAPActivity.SUBSCRIPTION_ACTIVITY -> SubscriptionActivity::class.java
        }
        val intent = Intent(context, activityClass)
        // A null source is stored as an empty context; the category id also goes into its own
        // extra below.
        intent.putExtra("EXTRA_IAP_ACTION", IAPFlowAction(categoryId, itemId = itemId, flowType = type, context = source ?: ""))
        intent.putExtra(ListingIAPActivity.ARGS_CATEGORY_ID_KEY, categoryId)
        return intent
    }

    fun sendBroadcast(context: Context, action: IAPFlowAction?) {
        // The action may be null; it is still logged and sent.
        logger.log("EXTRA_IAP_ACTION sendBroadcast: $action")
        val intent = Intent("com.peldarex.android.iap")
        intent.putExtra("EXTRA_IAP_ACTION", action)
        MessageBroadcasts.send(context, intent)
    }

    fun startIAPFlow(
        flowType: IAPFlowType,
        context: Context,
        categoryId: String?,
        itemId: String?,
        layoutType: IAPActivity,
        itemTitle: String?,
        source: String?,
    ) {
        val intent = createIntent(flowType, context, categoryId, itemId, layoutType, source)
        // A null source also takes this plain branch, since only the exact strings sell and edit
        // pick the animated start; both branches add the same item and title extras.
        if ("sell" != source && "edit" != source) {
            intent.putExtra("com.peldarex.android.iapitem", itemId)
            intent.putExtra("IAP_WITH_ITEM_TITLE", itemTitle)
            context.startActivity(intent)
        } else {
            // Coming from the sell or edit flow, the screen slides in from the right
            val bundle = ActivityOptionsCompat.makeCustomAnimation(
                context,
                AnimationResIds.enter_from_right,
                AnimationResIds.exit_to_left
            ).toBundle()
            intent.putExtra("com.peldarex.android.iapitem", itemId)
            intent.putExtra("IAP_WITH_ITEM_TITLE", itemTitle)
            context.startActivity(intent, bundle)
        }
    }

    /**
     * No item id, title or source is set here, so the action carries a null item and an empty
     * context.
     */
    fun startIAPFlowWithoutItem(flowType: IAPFlowType, context: ContextWrapper, categoryId: String?, layoutType: IAPActivity) {
        context.startActivity(createIntent(flowType, context, categoryId, null, layoutType, ""))
    }

}
