/*
 * Shows secure delivery features as a list in a RecyclerView, shaped by an Enabled or Disabled
 * state. onCreate reads the state as an enum ordinal from the fragment arguments. onViewCreated
 * then builds three description items, adjusts them when the state is Disabled, and passes the
 * list to FeatureAdapter.
 */
package com.peldarex.elisa.listing.secure_delivery

import app.modules.core.listing.R
import app.modules.core.listing.delivery.description.FeatureAdapter
import app.modules.core.listing.delivery.description.FeatureItem
import app.modules.core.listing.delivery.description.FeatureItem.Feature
import app.modules.core.listing.delivery.description.FeatureItem.Type
import app.modules.core.listing.delivery.description.FeatureText
import extensions.getFragmentComponent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

class SecureDeliveryDescriptionFragment : Fragment() {

    /**
     * Used as is when the fragment has no arguments.
     */
    private var state: DescriptionState = DescriptionState.Enabled

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs on attach, so injected members are set before onCreate and before the
        // view is created.
        getFragmentComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The argument holds an ordinal: 0 is Enabled and 1 is Disabled. A missing key reads
            // as 0, and any other number throws an index error.
            state = DescriptionState.values()[it.getInt(STATE_DESCRIPTION)]
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_secure_delivery_description, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dataState = state
        val items: MutableList<FeatureItem> = mutableListOf(
            FeatureItem(Type.Description, Feature.NoFees, FeatureText(R.string.no_selling_fee_title)),
            FeatureItem(Type.Description, Feature.PaymentGuarantee, FeatureText(R.string.payment_guarantee_title)),
            FeatureItem(Type.Description, Feature.ReachMillions, FeatureText(R.string.reach_millions_title))
        )

        if (dataState == DescriptionState.Disabled) {
            val hiddenFeatures = arrayOf(Feature.SecureDeliveryBadge, Feature.Collection)
            items.removeAll { it.feature in hiddenFeatures }

            // Only NoFees keeps its text visible: in the Disabled state the PaymentGuarantee and
            // ReachMillions texts get visible = false.
            items.forEach { it.text?.visible = it.feature !in arrayOf(Feature.PaymentGuarantee, Feature.ReachMillions) }

        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = FeatureAdapter(items)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Arguments key for the DescriptionState ordinal that onCreate reads.
         */
        const val STATE_DESCRIPTION: String = "state_description"
    }

    enum class DescriptionState {
        Enabled,
        Disabled
    }
}
