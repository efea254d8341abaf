/*
 * Dispatches taps on the item screen's action buttons to the item activity, with the action chosen
 * by the mode given at construction. The modes cover sharing, starting a promotion purchase after
 * an analytics event, reporting the listing, a call-click event, and showing the promoted-listing
 * bottom sheet. Any other value triggers buy-now. Reporting needs a signed-in user: a signed-out
 * user goes to login through the activity's result launcher. For a signed-in user, a deal card and
 * a flag record are packed into an intent for the reporting flow.
 */
package app.item.ui

import android.content.Intent
import android.os.Parcelable
import android.view.View
import checkout.callbacks.PriceFormatter
import app.compat.ViewUtils
import app.compat.ViewUtils2
import analytics.TrackedEvent
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorPrice
import com.peldarex.android.item.PromotedListingBottomSheet
import com.peldarex.android.report.ReportingFlowActivity
import com.peldarex.android.report.dto.FlagDTO
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.login.LoginActivity
import app.resources10.AnimationResIds
import app.resources10.StringResources
import java.util.Currency
import java.util.Locale

class ItemActionClickListener(
    private val activity: ShpItemActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.shareItem()
            }
            1 -> {
                // The event is sent before the purchase flow starts and records where the tap came
                // from.
                val bundle = TrackedEvent("promote_item_view")
                bundle.properties["source"] = "holder"
                bundle.send()
                activity.startIapConsume()
            }
            2 -> {
                // Signed-out users go to login first, and what follows is left to the launcher's
                // result callback.
                if (!activity.sessionManager.loginState.isLoggedIn()) {
                    val intent = Intent(activity, LoginActivity::class.java)
                    activity.loginForQuestionLauncher.launch(intent)
                    // The login screen slides up over a background that stays still.
                    ViewUtils2.overrideTransition(
                        activity,
                        AnimationResIds.decelerated_slide_up,
                        AnimationResIds.no_move_animation
                    )
                } else {
                    // An empty MediaItem is the fallback when the item has no media. Otherwise
                    // only the first image's id, url and size are copied, with a blank second
                    // field and a false flag.
                    var mediaItem = MediaItem()
                    val mediaItems = activity.item?.mediaItems
                    mediaItems?.firstOrNull()?.let { img ->
                        mediaItem = MediaItem(
                            img.id,
                            "",
                            img.url,
                            img.width,
                            img.height,
                            false
                        )
                    }
                    // A missing title or seller name becomes an empty string, so the card can
                    // still be built when item is null.
                    val cardData = DealCard(
                        activity.item?.title ?: "",
                        activity.item?.userSeller?.name ?: "",
                        mediaItem,
                        ZalsaLorPrice(
                            ViewUtils.unboxDouble(activity.item?.price),
                            activity.item?.currency?.let { Currency.getInstance(it) }
                                ?: Currency.getInstance(Locale.getDefault()),
                            PriceFormatter.formatPrice(
                                activity.binding.rootLayout.context,
                                activity.item,
                                ViewUtils.unboxDouble(activity.item?.price),
                                activity.binding.rootLayout.context.resources.getString(StringResources.FREE)
                            )
                        )
                    )
                    // The flag targets the seller's id and the item's id, and both are null when
                    // the item is not loaded.
                    val flagDTO = FlagDTO(
                        "item",
                        "suspicious_item",
                        // The report names the listing's seller.
                        activity.item?.userSeller?.id,
                        activity.item?.id
                    )
                    val intent = Intent(activity, ReportingFlowActivity::class.java)
                    intent.apply {
                        putExtra("DEAL_CARD", cardData)
                        // The cast picks a concrete putExtra overload so an explicit null profile
                        // is stored.
                        putExtra("PROFILE", null as Parcelable?)
                        putExtra("FLAG_DTO", flagDTO)
                        // Runs inside apply, after all three extras have been set.
                        activity.startActivity(this)
                    }
                }
            }
            3 -> {
                val bundle = TrackedEvent("call_click")
                // This id is null when the item is not loaded.
                val itemId = activity.item?.id
                bundle.properties["item_id"] = itemId
                bundle.send()
                activity.fetchTrackCount()
            }
            4 -> {
                activity.supportFragmentManager.beginTransaction().run {
                    add(PromotedListingBottomSheet(), "promoted_listing_bottom_sheet")
                    // commitAllowingStateLoss lets the sheet be added even after the activity's
                    // state was saved. The cost is that the transaction can be lost if the
                    // activity is later restored.
                    commitAllowingStateLoss()
                }
            }
            else -> {
                // Any mode other than 0 to 4 starts buy-now.
                activity.onBuyNowClicked()
            }
        }
    }
}
