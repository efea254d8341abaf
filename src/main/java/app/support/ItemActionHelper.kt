package app.support

import account.AccountSyncCoroutine
import analytics.TrackedEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import app.billing.ProductDetailsRequest
import com.peldarex.android.core.common.entity.cascader.TaxonomyProperty
import com.peldarex.android.core.common.entity.cascader.InputSearchableList
import com.peldarex.android.core.common.entity.wallet.WalletContext
import com.peldarex.android.feature.wallet.WalletActivity
import com.peldarex.android.feature.wallet.melvirio.ItemContextSource
import com.peldarex.android.feature.wallet.melvirio.OverlayItem
import app.resources7.ColorResources
import app.resources7.DrawableIds
import java.util.Locale

/**
 * Shared helper whose parts are selected by [kind]; the slots hold what each kind works with.
 * Kind 0 builds the Cookie header (CookieInterceptor): primary is the context, secondary the
 * tracking id, tertiary the session, quaternary the logger and extra the location provider.
 */
class ItemActionHelper {

    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var quaternary: Any? = null

    @JvmField
    var extra: Any? = null

    @JvmField
    var activityRef: Any? = null

    @JvmField
    var spanRegistry: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any? = null, tertiary: Any? = null,
                quaternary: Any? = null, extra: Any? = null) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.extra = extra
    }

    constructor(context: Context, locationProvider: Any, trackingId: Any, session: Any) {
        kind = 0
        primary = context
        secondary = trackingId
        tertiary = session
        quaternary = ProductDetailsRequest("shp_CookieInterceptor")
        extra = locationProvider
    }

    // -------------------- searchable list --------------------

    /** The taxonomy (property and list url) whose values the searchable list searches. */
    @JvmField
    var taxonomy: TaxonomyProperty? = null

    fun setTaxonomy(property: TaxonomyProperty) {
        taxonomy = property
        // The searchable list sheet loads from the list url (secondary) and titles its content with tertiary, quaternary and extra.
        (property.input as? InputSearchableList)?.let { secondary = it.url; tertiary = it.label; quaternary = it.placeholder; extra = property.name }
    }

    // -------------------- wallet --------------------

    fun openWallet(activity: Activity, walletContext: WalletContext?) {
        activity.startActivity(Intent(activity, WalletActivity::class.java))
    }

    // -------------------- deal summary item actions bar --------------------

    /** The icon (drawable id) of the deal summary's item actions bar for the item's context. */
    fun getActionIconResource(contextSource: ItemContextSource, item: OverlayItem): Int? = when (contextSource) {
        ItemContextSource.PENDING -> DrawableIds.ic_timeline_present_default
        ItemContextSource.SELLING -> DrawableIds.ic_timeline_future
        ItemContextSource.SELLING_CLOSED -> DrawableIds.ic_timeline_past
        ItemContextSource.BUYING -> null
    }

    /** The colour (colour resource id) of the deal summary's item actions bar for the context. */
    fun getColor(contextSource: ItemContextSource): Int = when (contextSource) {
        ItemContextSource.PENDING -> ColorResources.going_green
        ItemContextSource.SELLING_CLOSED -> ColorResources.green_100
        else -> ColorResources.dark_green_200
    }

    // -------------------- logging and tracking --------------------

    fun logError(name: String, details: Map<String, Any?>) {
        ProductDetailsRequest.logSafely("$name $details")
    }

    fun walletClicks(userId: String?) = track("wallet_clicked", userId)

    fun getPremiumClicks(userId: String?) = track("get_premium_clicked", userId)

    fun avatarClick(userId: String?) = track("avatar_clicked", userId)

    fun shareClicks(userId: String?) = track("share_clicked", userId)

    /** Saves the bio and then emits the reloaded profile (quaternary is the profile repository). */
    suspend fun getProfile(bio: String) = AccountSyncCoroutine(this, bio)()

    private fun track(eventName: String, userId: String?) {
        val event = TrackedEvent(eventName)
        event.properties["source"] = "user_screen"
        event.properties["user_id"] = userId
        event.send()
    }

    companion object {
        @JvmStatic
        fun openWallet(helper: ItemActionHelper, activity: Activity, walletContext: WalletContext?) {
            helper.openWallet(activity, walletContext)
        }

        /**
         * Upper-cases the first letter only, e.g. "pixel 7" gives "Pixel 7".
         */
        @JvmStatic
        fun capitalize(value: String?): String {
            if (value.isNullOrEmpty()) return ""
            return value.substring(0, 1).uppercase(Locale.ROOT) + value.substring(1)
        }
    }
}
