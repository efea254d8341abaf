/*
 * Shows one courier option: a CourierExplainedView card with the company's logo, title, body and
 * footer, above a RecyclerView of parcel prices. onCreateView inflates fragment_courier, requires
 * three child views and wraps them in MultiLayoutBinding. onViewCreated then attaches priceAdapter
 * and fills both parts from the lazily read deliveryOption. The binding is set in onCreateView and
 * cleared in onDestroyView, so onViewCreated depends on onCreateView having returned normally.
 */
package com.peldarex.android.feature.listing.deliverypriceestimator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.MultiLayoutBinding
import com.bumptech.glide.Glide
import com.peldarex.android.core.common.entity.delivery_price_estimator.DeliveryCompany
import app.alvavel.DeliveryParcelSizeAdapter
import providers.FragmentValueProvider
import app.resources6.LayoutRes
import app.resources6.ViewIds
import app.compat.setVisibleOrGone

class CourierFragment : Fragment() {

    /**
     * Computed on first access, which happens in onViewCreated, and only when the fragment has
     * arguments.
     */
    private val deliveryOption by lazy {
        FragmentValueProvider(this, 13).invoke()
    }

    /**
     * Created once per fragment instance, so it outlives view recreation and is reattached to each
     * new RecyclerView in onViewCreated.
     */
    private val priceAdapter = DeliveryParcelSizeAdapter()

    /**
     * Nullable so the view hierarchy is not held after onDestroyView.
     */
    private var binding: MultiLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes.fragment_courier, container, false)
        // Views are checked in order courierExplainedView, courierPriceList, topLineHeader; the
        // first one missing ends inflation with a NullPointerException naming its resource.
        val explainedView = ViewBindings.findChildViewById<CourierExplainedView>(view, ViewIds.courierExplainedView)
        if (explainedView != null) {
            val priceList = ViewBindings.findChildViewById<RecyclerView>(view, ViewIds.courierPriceList)
            if (priceList != null) {
                val topLineHeader = ViewBindings.findChildViewById<View>(view, ViewIds.topLineHeader)
                if (topLineHeader != null) {
                    // Assumes the layout root is a ConstraintLayout; any other root type throws
                    // ClassCastException.
                    val constraintLayout: ConstraintLayout = view as ConstraintLayout
                    val binding = MultiLayoutBinding(constraintLayout, explainedView, priceList, topLineHeader, 23, false)
                    this.binding = binding
                    return binding.root
                }
                val resourceName = view.resources.getResourceName(ViewIds.topLineHeader)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val resourceName = view.resources.getResourceName(ViewIds.courierPriceList)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val resourceName = view.resources.getResourceName(ViewIds.courierExplainedView)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if onCreateView did not store a binding.
        val binding = binding!!

        (binding.secondChild as RecyclerView).run {
            adapter = priceAdapter
            layoutManager = LinearLayoutManager(context)
        }

        // Skipped when there is no arguments bundle, or when deliveryOption or its company is
        // null; the card then keeps its inflated content.
        arguments?.let { deliveryOption?.company }?.let { company ->
            setUpInfoUi(binding.firstChild as CourierExplainedView, company)
        }

        arguments?.let { deliveryOption?.priceList }?.let { priceList ->
            priceAdapter.parcelSizes = priceList
            // The whole list is replaced, so every row is refreshed.
            priceAdapter.notifyDataSetChanged()
        }
    }

    private fun setUpInfoUi(view: CourierExplainedView, company: DeliveryCompany) {
        // An empty or whitespace-only logo hides the icon instead of starting a Glide load.
        val hasIcon = company.logo.isNotBlank()
        val binding = view.binding
        if (hasIcon) {
            Glide.with(view.context).load(company.logo).into(binding.iconImage)
        } else {
            binding.iconImage.visibility = View.GONE
        }

        binding.titleText.text = company.title
        binding.amountText.text = company.body

        val footer = company.footer
        val label = binding.subTitleText
        // A null footer hides the subtitle; an empty footer is still shown as empty text.
        if (footer != null) {
            label.text = footer
        } else {
            label.setVisibleOrGone(false)
        }
    }
}
