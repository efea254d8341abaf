/*
 * Shows the details of one delivery option, passed in the launching intent, as pages in a pager
 * under a toolbar. onCreate inflates the layout and looks up each required child view by ID,
 * throwing a NullPointerException that names the missing resource, before building the binding and
 * setting the content view. The toolbar gets the option's title and a back icon whose click closes
 * the screen with a fade. The pager adapter receives the option's details list, and tabs are
 * attached only when there is more than one detail. If the extra is absent, the title is null and
 * the adapter gets no items.
 */
package com.peldarex.elisa.listing.delivery_price_estimator

import bindings.PointOfSaleBinding

import detail.DetailPagerAdapter

import views.ActivityBuyPostageLabelBinding

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import listeners.NavigationClickListener

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.peldarex.elisa.core.entity.DeliveryOption

import dagger.hilt.android.AndroidEntryPoint

import app.resources9.ColorResources as Colors
import app.resources10.DrawableResources as Drawables
import app.resources10.ViewIds as Ids
import app.resources10.Layout2 as Layouts

@AndroidEntryPoint
class DeliveryPriceEstimatorDetailActivity :
    Hilt_DeliveryPriceEstimatorDetailActivity() {
    lateinit var viewPagerDetailAdapter: DetailPagerAdapter
    /**
     * Read once, on first access; this is null when there are no extras, no such key, or a value
     * that is not a DeliveryOption, so every use below tolerates null.
     */
    private val deliveryOption by lazy {
        intent?.extras?.getParcelable(INTENT_EXTRA_DELIVERY_OPTION) as? DeliveryOption
    }
    /**
     * Used as the toolbar's navigation click action; it finishes this screen and replaces the
     * default exit transition with a fade in and a fade out.
     */
    private val navigationAction = {
        finish()
        overridePendingTransition(
            androidx.appcompat.R.anim.abc_fade_in,
            androidx.appcompat.R.anim.abc_fade_out
        )
    }
    private lateinit var binding: PointOfSaleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No parent is passed, and the root is later cast to LinearLayout, so the layout's root
        // view must be a LinearLayout or the cast throws.
        val view = layoutInflater.inflate(Layouts.bottomsheet_delivery_price_estimator, null, false)
        val group = ViewBindings.findChildViewById<Group>(view, Ids.deliveryPriceEstimatorDataGroup)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(Ids.deliveryPriceEstimatorDataGroup)
            )
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, Ids.tabLayoutSegmentControl)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(Ids.tabLayoutSegmentControl)
            )
        val toolbarView = ViewBindings.findChildViewById<View>(view, Ids.toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(Ids.toolbar)
            )
        // The view found under the toolbar ID must be a Toolbar; any other view type makes this
        // cast throw a ClassCastException.
        val toolbarRoot = toolbarView as Toolbar
        val toolbarBinding = ActivityBuyPostageLabelBinding(toolbarRoot, toolbarRoot, 13)
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, Ids.viewPagerSegmentedControl)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(Ids.viewPagerSegmentedControl)
            )
        val root = view as LinearLayout
        binding = PointOfSaleBinding(0, root, group, tabLayout, viewPager, toolbarBinding)
        setContentView(root)
        val toolbar = (binding.toolbarBinding as ActivityBuyPostageLabelBinding).error as Toolbar
        com.bumptech.glide.b.d0(toolbar, Colors.dark_green_200)
        toolbar.setTitle(deliveryOption?.title)
        toolbar.setNavigationIcon(Drawables.ic_navigation_back)
        // supportActionBar is only non-null after this registration, which is why the up-enabled
        // call comes after it.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar
        // This is set after setSupportActionBar, so it is the listener in effect for the back
        // icon.
        toolbar.setNavigationOnClickListener(NavigationClickListener(navigationAction, 8))
        viewPagerDetailAdapter = DetailPagerAdapter(this)
        (binding.viewPager as ViewPager2).adapter = viewPagerDetailAdapter
        deliveryOption?.let { option ->
            val list = option.details
            viewPagerDetailAdapter.items = list
            // A full refresh is needed because the items list is replaced wholesale after the
            // adapter is already attached to the pager.
            viewPagerDetailAdapter.notifyDataSetChanged()
            // For example, one detail gives a single page with the tab strip hidden, and an empty
            // list also hides it. Three details give three tabs, labelled from each detail's label
            // and kept in step with the pager by the mediator.
            if (list.size > 1) {
                TabLayoutMediator(binding.tabLayout as TabLayout, binding.viewPager as ViewPager2) { tab: TabLayout.Tab, position: Int ->
                    tab.text = list[position].label
                }.attach()
            } else {
                (binding.tabLayout as TabLayout).visibility = View.GONE
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
