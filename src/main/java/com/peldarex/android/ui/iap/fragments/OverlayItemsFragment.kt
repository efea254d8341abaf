/*
 * Builds a vertical list of in-app purchase rows, one per product in a product group, inside a
 * LinearLayout created in onCreateView. onCreateView creates the container and calls populateItems
 * right away, so productGroup, flowType and status must be set before the view is created for rows
 * to appear. Each row is inflated, its child views are looked up one after another, and it is set
 * up either as a subscription row or as a buy/consume row whose action depends on credits and
 * product validity. Clicks go to the OverlayListener that onAttach takes from the host context.
 */
package com.peldarex.android.ui.iap.fragments

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import cc.OverlayItemAction
import cc.OverlayListener
import com.bumptech.glide.Glide
import com.peldarex.android.R
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.core.common.entity.iap.IAPProduct
import com.peldarex.android.core.common.entity.iap.IAPProductGroup
import com.peldarex.android.core.common.entity.iap.IAPStatus
import com.peldarex.android.ui.ShpBasicFragment
import db.LifecycleDisposables
import com.jakewharton.rxbinding4.view.clicks
import app.compat.ViewUtils2 as BooleanExtensions
import app.compat.ViewUtils2 as IntExtensions
import io.reactivex.rxjava3.disposables.Disposable
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.reporting.ErrorReporter

class OverlayItemsFragment : ShpBasicFragment() {
    /**
     * Created in onCreateView; while it is null, populateItems still builds rows but
     * container?.addView drops them.
     */
    var container: LinearLayout? = null
    var flowType: IAPFlowType? = null
    var listener: OverlayListener? = null
    /**
     * When null, populateItems adds nothing; its iconId also decides which icon each row shows.
     */
    var productGroup: IAPProductGroup? = null
    /**
     * Read only when flowType is CONSUME, to get each product's credit count.
     */
    var status: IAPStatus? = null

    public fun populateItems() {
        // The isAdded check matters because layoutInflater, resources and requireContext need the
        // fragment to be attached to a host.
        if (productGroup != null && this.isAdded()) {
            val products: List<IAPProduct>? = productGroup?.products
            for (product in products ?: emptyList()) {
                // Outside the CONSUME flow credits is forced to 0, so such rows can never get the
                // CONSUME action. In the CONSUME flow credits is null when status is null.
                val credits: Int? = if (flowType != IAPFlowType.CONSUME) {
                    0
                } else {
                    status?.getCreditCount(product.productId)
                }

                // With a null parent the root's XML layout_ attributes are not applied; addView
                // later gives the row the container's default LinearLayout params.
                val view: View = layoutInflater.inflate(R.layout.iap_overlay_item, null, false)
                // Binds the item's child views; the id that was not found is reported below
                var missingId = R.id.iap_overlay_price
                // The lookups run in a fixed order, and missingId always holds the id being
                // checked. The first lookup that fails leaves its id there and skips the rest of
                // the setup.
                val priceView = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (priceView != null) {
                    missingId = R.id.iap_overlay_product_description
                    val descriptionView = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (descriptionView != null) {
                        missingId = R.id.iap_overlay_product_icon
                        val iconView = ViewBindings.findChildViewById<ImageView>(view, missingId)
                        if (iconView != null) {
                            missingId = R.id.iap_overlay_product_icon_holder
                            if (ViewBindings.findChildViewById<FrameLayout>(view, missingId) != null) {
                                missingId = R.id.iap_overlay_product_title
                                val titleView = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (titleView != null) {
                                    missingId = R.id.iap_overlay_quantity
                                    val quantityView = ViewBindings.findChildViewById<TextView>(view, missingId)
                                    if (quantityView != null) {
                                        // The cast throws ClassCastException if the layout's root
                                        // is not a RelativeLayout.
                                        val root: View = view as RelativeLayout
                                        titleView.setText(product.title)
                                        descriptionView.setText(product.description)
                                        val description: String? = product.description
                                        if (description != null && description != "") {
                                            descriptionView.setVisibility(View.VISIBLE)
                                        } else {
                                            descriptionView.setVisibility(View.GONE)
                                            // Without a description the title is centered vertically
                                            val params = titleView.getLayoutParams() as ViewGroup.MarginLayoutParams
                                            // The new params copy width and height, top and bottom margins are
                                            // cleared, and side margins are kept.
                                            val centeredParams = LinearLayout.LayoutParams(titleView.getLayoutParams())
                                            // This gravity only takes effect if the title's parent
                                            // is a LinearLayout, because LinearLayout.LayoutParams
                                            // is used here.
                                            centeredParams.gravity = Gravity.CENTER_VERTICAL
                                            centeredParams.setMargins(params.leftMargin, 0, params.rightMargin, 0)
                                            titleView.setLayoutParams(centeredParams)
                                        }

                                        // A groupType such as "subscription_monthly" takes this
                                        // branch, while null or any other prefix takes the
                                        // purchase branch.
                                        if (product.groupType != null &&
                                            BooleanExtensions.orFalse(
                                                product.groupType?.let { it.startsWith("subscription") }
                                            )
                                        ) {
                                            // Subscriptions show a "more" button instead of a price
                                            descriptionView.setTextColor(
                                                ContextCompat.getColor(this.requireContext(), R.color.shp_main_color_pink)
                                            )
                                            // The description view now shows the title as well.
                                            // Its visibility was already set from
                                            // product.description, so an empty description keeps
                                            // it hidden.
                                            descriptionView.setText(product.title)
                                            titleView.setTextColor(
                                                ContextCompat.getColor(this.requireContext(), R.color.shp_main_color_pink)
                                            )
                                            quantityView.setVisibility(View.GONE)
                                            priceView.setText(R.string.more)
                                            priceView.setAllCaps(false)
                                            priceView.setBackground(
                                                ContextCompat.getDrawable(this.requireActivity(), R.drawable.button_pink)
                                            )
                                            // Subscription rows use a plain click listener with no
                                            // throttle and no OverlayItemAction, unlike the
                                            // purchase rows below.
                                            root.setOnClickListener { listener?.onSubscriptionClicked(product) }
                                        } else {
                                            // This credit label is kept only when credits is
                                            // positive; otherwise the formatted price replaces it
                                            // below.
                                            var creditText: String = resources.getString(R.string.iap_credit_1)
                                            val action: OverlayItemAction
                                            // An invalid product with credits left still reaches
                                            // the CONSUME branch. For example, with isValid false
                                            // and 3 credits in the CONSUME flow, the action is
                                            // CONSUME and the label is the credit string.
                                            if (!product.isValid && IntExtensions.orZero(credits) <= 0) {
                                                action = OverlayItemAction.OPEN_ERROR_DIALOG
                                                priceView.setText(resources.getString(R.string.Buy))
                                            } else {
                                                action = if (IntExtensions.orZero(credits) > 0) {
                                                    OverlayItemAction.CONSUME
                                                } else {
                                                    OverlayItemAction.PURCHASE
                                                }
                                                val priceCurrencyCode = product.priceCurrencyCode
                                                val priceMicroAsDouble = product.priceMicroAsDouble
                                                // The default locale decides the symbol placement
                                                // and separators, while setCurrency below decides
                                                // which currency symbol is shown.
                                                val currencyInstance: NumberFormat =
                                                    NumberFormat.getCurrencyInstance(Locale.getDefault())

                                                var currency: Currency? = null
                                                try {
                                                    // Currency.getInstance throws for a null code or for
                                                    // one that is not a known ISO 4217 code.
                                                    currency = Currency.getInstance(priceCurrencyCode)
                                                } catch (e: Exception) {
                                                    // Unknown or missing currency codes are shown as N/A
                                                }

                                                val price: String
                                                if (currency == null) {
                                                    price = "N/A"
                                                } else {
                                                    currencyInstance.setCurrency(currency)
                                                    currencyInstance.setMaximumFractionDigits(2)
                                                    // With RoundingMode.DOWN extra digits are cut off,
                                                    // not rounded: 4.999 formats as 4.99 rather than
                                                    // 5.00 (for example "$4.99" in a US locale with
                                                    // USD).
                                                    currencyInstance.setRoundingMode(RoundingMode.DOWN)
                                                    price = currencyInstance.format(priceMicroAsDouble)
                                                }

                                                // With credits left the button shows the credit label instead of the price
                                                if (IntExtensions.orZero(credits) <= 0) {
                                                    creditText = price
                                                }

                                                priceView.setText(creditText)
                                            }

                                            // Bundled drawable first, remote icon as fallback
                                            val iconId: String? = productGroup?.iconId
                                            // A group without an iconId leaves the layout's own
                                            // image in place.
                                            if (iconView.context != null && iconId != null) {
                                                val iconContext: Context? = iconView.context
                                                // For example, an iconId of "gems" is looked up as
                                                // the drawable named "main_gems".
                                                val iconName = "main_" + iconId
                                                var iconSet = false
                                                if (iconView.context != null) {
                                                    val resourceContext: Context = iconView.context
                                                    try {
                                                        val identifier = resourceContext.resources.getIdentifier(
                                                            iconName,
                                                            "drawable",
                                                            resourceContext.packageName
                                                        )
                                                        // getIdentifier returns 0 when no drawable of that
                                                        // name exists in the package, which leaves iconSet
                                                        // false and triggers the remote load.
                                                        if (identifier > 0) {
                                                            iconView.setImageResource(identifier)
                                                            iconSet = true
                                                        }
                                                    } catch (e: Exception) {
                                                        ErrorReporter.report()
                                                    }
                                                }

                                                // The remote image is named after the same iconName
                                                // as the drawable lookup, and the placeholder shows
                                                // until it loads.
                                                if (!iconSet && iconContext != null) {
                                                    Glide.with(iconContext)
                                                        .load("https://assets.app.example/icons/app/store/" + iconName + ".png")
                                                        .placeholder(R.drawable.ic_default_thumbnail_image)
                                                        .into(iconView)
                                                }
                                            }

                                            val badge: String? = product.badge
                                            if (badge != null) {
                                                // The background is chosen by length: "5" gets the
                                                // single-digit shape, "10" the two-digit one, and
                                                // "100" or longer the three-digit one. An empty
                                                // badge keeps the layout's background.
                                                if (badge.length == 1) {
                                                    quantityView.setBackgroundResource(R.drawable.bg_single_digit_orange_text)
                                                } else if (badge.length == 2) {
                                                    quantityView.setBackgroundResource(R.drawable.bg_two_digits_orange_text)
                                                } else if (badge.length > 2) {
                                                    quantityView.setBackgroundResource(R.drawable.bg_three_digits_orange_text)
                                                }
                                            }

                                            // A null badge clears the text but keeps whatever
                                            // background the layout gave the view.
                                            quantityView.setText(badge)

                                            // Throttled clicks, released together with the fragment view's lifecycle owner
                                            val unit = TimeUnit.MILLISECONDS
                                            val rootContext: Context = root.context
                                            // The view lifecycle owner getter throws when no
                                            // fragment view is available. runCatching then falls
                                            // back to the hosting context if it is a
                                            // LifecycleOwner, and owner can still end up null.
                                            val owner: LifecycleOwner? = runCatching { viewLifecycleOwner }.getOrNull()
                                                ?: (rootContext as? LifecycleOwner)

                                            // throttleFirst passes the first click and drops the
                                            // rest for 2000 ms: taps at 0, 500 and 2100 ms fire
                                            // twice, at 0 and 2100. The action was fixed when the
                                            // row was built.
                                            val disposable: Disposable = root.clicks().throttleFirst(2000L, unit)
                                                .subscribe { listener?.onOverlayItemClicked(root, product, action) }
                                            LifecycleDisposables.bind(disposable, owner)
                                        }

                                        container?.addView(root)
                                        // The continue skips the throw below, which only a failed
                                        // child lookup reaches.
                                        continue
                                    }
                                }
                            }
                        }
                    }
                }

                // getResourceName gives the full "package:id/name" form of the first id that was
                // not found. The throw ends the loop, so rows added earlier stay in the container.
                val resourceName: String = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement OverlayListener. The
        // listener is read at click time, so later assignments also take effect.
        this.listener = context as OverlayListener
    }

    public override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // The container is built in code, full width and wrap height, and is filled before being
        // returned as the fragment's view.
        val layout = LinearLayout(this.requireActivity())
        container = layout
        layout.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        container?.setOrientation(LinearLayout.VERTICAL)
        populateItems()
        return container
    }
}
