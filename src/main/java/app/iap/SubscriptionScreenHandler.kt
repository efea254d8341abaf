/*
 * A callback whose integer mode picks which observed value it renders on the subscription screen.
 * Mode 0 shows a struck-through old price. Mode 1 takes a StatusResult carrying a
 * SubscriptionTier. It rebuilds the title, price, footnote, feature rows and marketing badges,
 * then colours the header, banner and sparkle image by theme. Any other mode takes a nullable
 * purchase StatusResult; on success it delivers the flow action and finishes with RESULT_OK and
 * the product id. In both result modes LOADING is ignored and ERROR goes to showErrors.
 */
package app.iap

import app.resources5.ColorIds
import app.resources5.DrawableIds
import app.resources5.FontResources
import app.resources5.StringResourceIds
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.peldarex.android.core.common.entity.iap.SubscriptionTheme
import com.peldarex.android.core.common.entity.iap.SubscriptionTier
import com.peldarex.android.core.customviews.features.SubscriptionFeaturesView
import com.peldarex.android.iap.ListingSubscriptionActivity
import app.compat.setVisible
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.compat.dpToPx

class SubscriptionScreenHandler(
    private val activity: ListingSubscriptionActivity,
    private val type: Int
) :
    (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val oldPriceText = p1 as String
                val oldPrice = activity.binding.oldPrice
                oldPrice.setVisible(true)
                // OR-ing adds strike-through without clearing flags already set on the view.
                activity.binding.oldPrice.text = oldPriceText
                activity.binding.oldPrice.paintFlags =
                    Paint.STRIKE_THRU_TEXT_FLAG or activity.binding.oldPrice.paintFlags
            }

            1 -> {
                val result = p1 as StatusResult<*>
                when (result.state) {
                    LoadState.LOADING -> Unit
                    LoadState.SUCCESS -> {
                        // A SUCCESS carrying null data leaves the screen unchanged.
                        val tier = result.data as SubscriptionTier?
                        if (tier != null) {
                            activity.binding.title.text = tier.header.title
                            activity.binding.subtitle.text = tier.header.subtitle
                            // Both containers are emptied before rows are added, so a tier
                            // delivered again replaces its rows instead of duplicating them.
                            activity.binding.featuresContainer.removeAllViews()
                            // The string resource receives tier.formattedPrice as its format
                            // argument.
                            activity.binding.price.text =
                                activity.getString(StringResourceIds.by_month, tier.formattedPrice)
                            activity.binding.footnote.text = tier.footer.footnote.subscribe
                            for (feature in tier.features) {
                                val container: ViewGroup = activity.binding.featuresContainer
                                val theme = tier.subscription.theme
                                val view = SubscriptionFeaturesView(activity)
                                // This when is used as a value with no else, so it must cover
                                // every SubscriptionTheme.
                                val icon = when (theme) {
                                    SubscriptionTheme.GREEN -> DrawableIds.ic_checkbox_filled_24_green
                                    SubscriptionTheme.PURPLE -> DrawableIds.ic_checkbox_filled_24_purple
                                }
                                view.bind(
                                    icon,
                                    feature.title,
                                    feature.description,
                                    feature.info?.title,
                                    feature.info?.body
                                )
                                container.addView(view)
                            }
                            activity.binding.badgesContainer.removeAllViews()
                            for (badge in tier.marketingBadges) {
                                val badgesContainer: ViewGroup = activity.binding.badgesContainer
                                val view = TextView(activity)
                                // A new badge view is made for each marketing badge, each with its
                                // own getDrawable call.
                                val drawable =
                                    ContextCompat.getDrawable(activity, DrawableIds.badge_background_blue_25)
                                // If the drawable can't be loaded, the badge still shows its text
                                // but has no tinted background.
                                if (drawable != null) {
                                    // Color.parseColor throws IllegalArgumentException on a string
                                    // it can't parse, so badge colours must be in its accepted
                                    // formats.
                                    DrawableCompat.setTint(drawable, Color.parseColor(badge.style.backgroundColor))
                                }
                                view.gravity = Gravity.CENTER
                                // Each exact %DISCOUNT% is replaced case-sensitively. With
                                // discount 20, "%DISCOUNT% off" becomes "20% off".
                                view.text = badge.label.replace(
                                    "%DISCOUNT%",
                                    "${activity.viewModel.discount}%",
                                    false
                                )
                                view.background = drawable
                                view.textSize = 12.0f
                                view.typeface = ResourcesCompat.getFont(activity, FontResources.mabry_bold)
                                view.setTextColor(Color.parseColor(badge.style.color))
                                // Padding is 16 dp left and right and 6 dp top and bottom,
                                // converted to pixels for the device density.
                                view.setPadding(
                                    dpToPx(activity, 16),
                                    dpToPx(activity, 6),
                                    dpToPx(activity, 16),
                                    dpToPx(activity, 6)
                                )
                                val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                                // Margins of 4 dp on each side leave 8 dp between neighbouring
                                // badges.
                                params.setMargins(dpToPx(activity, 4), 0, dpToPx(activity, 4), 0)
                                view.layoutParams = params
                                badgesContainer.addView(view)
                            }
                            // The colour, banner and sparkle image are chosen from the same theme
                            // as the feature icons, so both stay consistent.
                            when (tier.subscription.theme) {
                                SubscriptionTheme.GREEN -> {
                                    activity.binding.headerBackground.setBackgroundColor(
                                        ContextCompat.getColor(activity, ColorIds.green_10)
                                    )
                                    activity.binding.banner.background =
                                        ContextCompat.getDrawable(activity, DrawableIds.ic_rectangle_banner_green_10)
                                    activity.binding.sparkleImage.setImageDrawable(
                                        ContextCompat.getDrawable(activity, DrawableIds.ic_shparkle_pair_green)
                                    )
                                }
                                SubscriptionTheme.PURPLE -> {
                                    activity.binding.headerBackground.setBackgroundColor(
                                        ContextCompat.getColor(activity, ColorIds.purple_25)
                                    )
                                    activity.binding.banner.background =
                                        ContextCompat.getDrawable(activity, DrawableIds.ic_rectangle_banner_purple_25)
                                    activity.binding.sparkleImage.setImageDrawable(
                                        ContextCompat.getDrawable(activity, DrawableIds.ic_shparkle_pair_purple)
                                    )
                                }
                            }
                        }
                    }
                    // Errors from a failed tier load are shown without clearing any content
                    // already drawn.
                    LoadState.ERROR -> activity.showErrors(result.errors)
                }
            }

            else -> {
                // The result may be null, and a null is ignored.
                val result = p1 as StatusResult<*>?
                if (result != null) {
                    when (result.state) {
                        LoadState.LOADING -> Unit
                        LoadState.SUCCESS -> {
                            val flowAction = activity.iapFlowAction.value
                            // If no flow action is set, null is passed to IAPFlowResult.deliver.
                            flowAction?.success = true
                            IAPFlowResult.deliver(activity, flowAction)
                            val intent = Intent()
                            // The product id comes from the currently loaded tier; if none has
                            // loaded, orEmpty supplies the extra.
                            val productId = activity.viewModel.subscriptionTier.value?.data?.productId
                            intent.putExtra("EXTRA_IAP_PRODUCT_ID", productId.orEmpty())
                            // setResult must come before finish() for the calling activity to
                            // receive RESULT_OK and the extra.
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                        LoadState.ERROR -> activity.showErrors(result.errors)
                    }
                }
            }
        }
    }
}
