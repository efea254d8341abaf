/*
 * Builds a card that either shows a collection layout or a secure-delivery layout, chosen by the
 * socv_type attribute. The card has a switch and title, and in the secure-delivery case also a
 * ViewPager2 and a DeliveryCostView. The checked state picks the pager page and the estimator
 * visibility, but only once setAdapter has supplied an adapter. Until then, setChecked stores the
 * state and updateLayout returns early. The paging layout exists only for type 1.
 */
package com.peldarex.android.feature.listing.buyeroptions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.peldarex.android.feature.listing.ui.DeliveryCostView
import app.ui.listeners2.ViewCheckedListener
import listing.R
import app.iap.handlers.CallbackAdapter
import app.policy.DeliveryCostAction
import app.policy.SellingOptionPriceAction

/**
 * A selling option card composite view.
 */
class SellingOptionCardView : FrameLayout {
    private var checked = false
    lateinit var switchView: SwitchMaterial
    lateinit var titleView: TextView
    private var adapter: FragmentStateAdapter? = null
    lateinit var viewPager: ViewPager2
    lateinit var deliveryCostView: DeliveryCostView
    /**
     * Initialised before either constructor body runs, and it throws if defaultCurrency returns
     * null.
     */
    val additionalInformation = SellingOptionAdditionalInformation(CallbackAdapter(context).defaultCurrency()!!)
    private fun updateLayout() {
        // Both guards are needed: the adapter arrives later through setAdapter, and viewPager is
        // assigned only for type 1.
        if (adapter == null) return
        if (!this::viewPager.isInitialized) return
        val pageIndex: Int
        // Unchecked shows page 0 with the estimator hidden; checked shows page 1 with the
        // estimator shown and edit mode on.
        when (checked) {
            false -> {
                pageIndex = 0
                deliveryCostView.setPostageEstimatorVisible(false)
            }
            true -> {
                pageIndex = 1
                deliveryCostView.setPostageEstimatorVisible(true)
                deliveryCostView.setEditMode(true)
            }
        }
        viewPager.setCurrentItem(pageIndex)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SellingOptionCardView, 0, 0)
        // The type defaults to 0, which inflates the collection layout and leaves viewPager and
        // deliveryCostView unassigned.
        when (a.getInt(R.styleable.SellingOptionCardView_socv_type, 0)) {
            0 -> View.inflate(context, R.layout.view_selling_option_card_collection, this).findViewById<MaterialCardView>(R.id.sellingOptionCardView)
            1 -> {
                View.inflate(context, R.layout.view_selling_option_card_secure_delivery, this)
                viewPager = findViewById<ViewPager2>(R.id.sellingOptionCardViewPager2)
                deliveryCostView = findViewById<DeliveryCostView>(R.id.sellingOptionCardViewDeliveryPrice)
                deliveryCostView.setOnShippingPriceChangedError(SellingOptionPriceAction(this, 0))
                deliveryCostView.setOnSecondRowEditButtonClicked(DeliveryCostAction(this, 0))
                deliveryCostView.setOnShippingPriceChanged(SellingOptionPriceAction(this, 1))
                deliveryCostView.setOnHelpMeEstimateButtonClicked(DeliveryCostAction(this, 1))
            }
        }
        titleView = findViewById<TextView>(R.id.sellingOptionCardTitle)
        switchView = findViewById<SwitchMaterial>(R.id.sellingOptionCardSwitch)
        switchView.setOnCheckedChangeListener(ViewCheckedListener(this, 6))
        val labelRef = a.getString(R.styleable.SellingOptionCardView_socv_label)
        titleView.setText(labelRef)
        // Defaults to true. setChecked runs before recycle, while the adapter is still null, so
        // only the switch and the stored flag change here.
        val switchState = a.getBoolean(R.styleable.SellingOptionCardView_socv_feature_enabled_default, true)
        setChecked(switchState)
        a.recycle()
    }

    /**
     * Does nothing while the switch is disabled: both the stored flag and the page stay as they
     * were.
     */
    fun setChecked(checked: Boolean) {
        if (!switchView.isEnabled) return
        this.checked = checked
        switchView.setChecked(checked)
        updateLayout()
    }

    constructor(context: Context) : super(context) {
        loadAttributes(null)
    }

    /**
     * Selling option card constructor
     * @param context passed to the super constructor without modification.
     * @param attrs View attributes defined in the applied .xml layout
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        loadAttributes(attrs)
    }

    /**
     * Requires the type-1 layout, since viewPager must be assigned. Swiping is turned off, so the
     * page changes only through setChecked, and updateLayout then applies the stored checked
     * state.
     */
    fun setAdapter(adapter: FragmentStateAdapter) {
        this.adapter = adapter
        viewPager.setAdapter(adapter)
        viewPager.setUserInputEnabled(false)
        updateLayout()
    }
}
