/*
 * Custom card with a title and an on/off switch, inflated in one of two layouts chosen by the
 * socv_type attribute. The secure delivery layout also has a ViewPager2 and a DeliveryCostView,
 * whose listeners report back through callbacks that hold this card. Toggling the switch updates
 * checked. Once an adapter is set, this moves the pager between page 0 and page 1 and shows or
 * hides the postage estimator.
 */
package com.peldarex.elisa.listing.buyer_options

import app.resources10.ViewIds as ListingIds
import app.resources10.Layout2 as ListingLayouts
import com.peldarex.android.R.styleable as ListingStyleables
import sellingoptions.SellingOptionCardShippingCallback
import sellingoptions.SellingOptionCardClickCallback
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.peldarex.elisa.listing.ui.DeliveryCostView
import currency.CurrencyProvider

class SellingOptionCardView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context,
    attrs, defStyleAttr
) {
    lateinit var sellingOptionCardTitle: TextView
        private set
    lateinit var sellingOptionCardSwitch: SwitchCompat
        private set
    lateinit var sellingOptionDeliveryCostView: DeliveryCostView
        private set
    /**
     * Writes are ignored while the switch is disabled, so a disabled card keeps its state; the
     * switch must be initialised before any write.
     */
    var checked = false
        set(value) {
            if (!sellingOptionCardSwitch.isEnabled) {
                return
            }
            field = value
            sellingOptionCardSwitch.isChecked = value
            updateCurrentItem()
        }
    /**
     * Built once from the device currency via CurrencyProvider, with every other field at its
     * default.
     */
    val additionalInformation = SellingOptionAdditionalInformation(CurrencyProvider(getContext()).currency())
    lateinit var sellingOptionCardViewPager2: ViewPager2
        private set
    /**
     * Only for secure delivery cards: the setter touches the pager, which is initialised only in
     * that layout, so setting it on a collection card throws.
     */
    var adapter: FragmentStateAdapter? = null
        set(value) {
            field = value
            sellingOptionCardViewPager2.adapter = value
            sellingOptionCardViewPager2.isUserInputEnabled = false // do not allow scrolling with the finger
            updateCurrentItem()
        }

    init {
        setupViews(attrs)
    }

    private fun setupViews(attrs: AttributeSet?) {
        val attributes =
            context.obtainStyledAttributes(attrs, ListingStyleables.SellingOptionCardView, 0, 0)
        // A missing socv_type falls back to the collection layout.
        when (attributes.getInt(ListingStyleables.SellingOptionCardView_socv_type, TYPE_COLLECTION)) {
            TYPE_COLLECTION -> {
                inflate(
                    context,
                    ListingLayouts.view_selling_option_card_collection,
                    this
                )
                val sellingOptionCardView: CardView = findViewById(ListingIds.sellingOptionCardView)
            }
            TYPE_SECURE_DELIVERY -> {
                inflate(
                    context,
                    ListingLayouts.view_selling_option_card_secure_delivery,
                    this
                )
                sellingOptionCardViewPager2 = findViewById(ListingIds.sellingOptionCardViewPager2)
                sellingOptionDeliveryCostView = findViewById(ListingIds.sellingOptionCardViewDeliveryPrice)
                sellingOptionDeliveryCostView.setOnShippingPriceChangedError(SellingOptionCardShippingCallback(this, 0))
                sellingOptionDeliveryCostView.setOnSecondRowEditButtonClicked(SellingOptionCardClickCallback(this, 0))
                sellingOptionDeliveryCostView.setOnShippingPriceChanged(SellingOptionCardShippingCallback(this, 1))
                sellingOptionDeliveryCostView.setOnHelpMeEstimateButtonClicked(SellingOptionCardClickCallback(this, 1))
            }
        }
        // Both layouts must contain the title and switch ids, so these lookups run after either
        // inflation.
        sellingOptionCardTitle = findViewById(ListingIds.sellingOptionCardTitle)
        sellingOptionCardSwitch = findViewById(ListingIds.sellingOptionCardSwitch)
        sellingOptionCardSwitch.setOnCheckedChangeListener { _, isChecked ->
            checked = isChecked
            updateCurrentItem()
        }
        sellingOptionCardTitle.text = attributes.getString(ListingStyleables.SellingOptionCardView_socv_label)
        // Runs after the switch is found because the setter reads it; defaults to on when
        // socv_feature_enabled_default is absent.
        checked = attributes.getBoolean(
            ListingStyleables.SellingOptionCardView_socv_feature_enabled_default,
            true
        )
        attributes.recycle()
    }

    /**
     * Example: checked true selects page 1 and shows the estimator in edit mode; false selects
     * page 0 and hides the estimator. Edit mode is only ever switched on here, never off.
     */
    private fun updateCurrentItem() {
        // the pager only exists in the secure delivery layout
        if (adapter != null && ::sellingOptionCardViewPager2.isInitialized) {
            sellingOptionCardViewPager2.currentItem = when (checked) {
                true -> {
                    sellingOptionDeliveryCostView.setPostageEstimatorVisible(true)
                    sellingOptionDeliveryCostView.setPostageEditMode(true)
                    1
                }
                false -> {
                    sellingOptionDeliveryCostView.setPostageEstimatorVisible(false)
                    0
                }
            }
        }
    }

    companion object {
        /**
         * Compared against the socv_type attribute value.
         */
        const val TYPE_COLLECTION = 0
        const val TYPE_SECURE_DELIVERY = 1
    }
}
