/*
 * One page of the sheet: a RecyclerView listing the SingleItemContent items passed in the
 * "singleItemArray" argument. Tapping an item sends its value, with the item in a list, to
 * listener, which the parent sheet assigns on attach. Any change in the list's bounds asks the
 * listener to go to page 0. Both paths dereference listener with !!, so it must be set before the
 * list is laid out or tapped.
 */
package com.peldarex.elisa.custom.views.obriTorBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import customviews.R
import obritor.ObriTorNavigator
import obritor.SingleInputAdapter
import listbinding.ActivityBuyPostageLabelBinding

class SingleInputFragment : Fragment() {

    var listener: ObriTorNavigator? = null

    /**
     * Falls back to an empty string when there are no arguments or no "label" entry.
     */
    private val labelArgs by lazy { arguments?.getString("label") ?: "" }
    /**
     * Read once on first access; it is null when the arguments or the key are absent.
     */
    private val itemArgs by lazy { arguments?.getParcelableArrayList<SingleItemContent>("singleItemArray") }
    private var binding: ActivityBuyPostageLabelBinding? = null

    /**
     * The adapter belongs to the fragment rather than the view, so it outlives onDestroyView and
     * is reattached to each new RecyclerView.
     */
    private val adapter = SingleInputAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.single_input_fragment, container, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must itself be the RecyclerView, or this cast throws.
        val recyclerView = view as RecyclerView
        binding = ActivityBuyPostageLabelBinding(recyclerView, recyclerView, 14)
        return recyclerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.clickListener = { content ->
            listener!!.onResult(content.value, arrayListOf(content))
        }
        binding!!.error.apply {
            adapter = this@SingleInputFragment.adapter
            addOnLayoutChangeListener { _, left, top, right, bottom, leftWas, topWas, rightWas, bottomWas ->
                if (left != leftWas || top != topWas || right != rightWas || bottom != bottomWas) {
                    listener!!.onNavigateToPage(0)
                }
            }
        }
        // Without arguments or an item list, the adapter keeps whatever items it already had.
        if (arguments != null) {
            itemArgs?.let {
                adapter.items = it.toMutableList()
                adapter.notifyDataSetChanged()
            }
        }
    }
}
