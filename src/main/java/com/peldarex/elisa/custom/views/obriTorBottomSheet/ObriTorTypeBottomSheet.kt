/*
 * Bottom sheet dialog that shows a ViewPager2 of pages filled from the view model's
 * contentLiveData. onAttach registers a hook so that every SingleInputFragment attached to the
 * child fragment manager gets this sheet as its ObriTorNavigator. onCreateView builds the
 * FeedbackBinding by hand and throws if a required view is missing. onViewCreated then installs an
 * empty adapter and replaces its items on each emission. The binding exists only from onCreateView
 * to onDestroyView.
 */
package com.peldarex.elisa.custom.views.obriTorBottomSheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import customviews.R
import dagger.hilt.android.AndroidEntryPoint
import obritor.ObriTorNavigator
import obritor.ViewPagerAdapter
import sheetbinding.FeedbackBinding

@AndroidEntryPoint
class ObriTorTypeBottomSheet : BaseBottomSheetDialogFragment(), ObriTorNavigator {

    private lateinit var viewPagerAdapter: ViewPagerAdapter
    private val viewModel: ObriTorTypeBottomSheetViewModel by viewModels()
    private var binding: FeedbackBinding? = null

    override fun getTheme() = R.style.DiscoverBottomSheetTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is registered in onAttach, before any child page attaches. Pages that are restored
        // after recreation therefore also get the listener.
        childFragmentManager.addFragmentOnAttachListener { _: FragmentManager, fragment: Fragment ->
            if (fragment is SingleInputFragment) {
                fragment.listener = this
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = layoutInflater.inflate(R.layout.grouped_input_bottom_sheet, container, false)
        // Looks up each required view and reports the first one that is missing
        var id = R.id.handel
        val handel = ViewBindings.findChildViewById<View>(layout, id)
        if (handel != null) {
            // The cast throws ClassCastException if the layout's root is not a FrameLayout; that
            // root fills two slots of the binding.
            val root = layout as FrameLayout
            id = R.id.selectLabel
            val selectLabel = ViewBindings.findChildViewById<TextView>(layout, id)
            if (selectLabel != null) {
                id = R.id.tabLayoutSegmentControl
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(layout, id)
                if (tabLayout != null) {
                    id = R.id.viewPagerSegmentedControl
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(layout, id)
                    if (viewPager != null) {
                        val newBinding = FeedbackBinding(root, handel, root, selectLabel, tabLayout, viewPager)
                        binding = newBinding
                        return newBinding.root
                    }
                }
            }
        }
        // id still holds the last lookup that was tried, which is the one that failed. For
        // example, a missing tab layout reports tabLayoutSegmentControl.
        val resourceName = layout.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the fragment no longer holds the destroyed view hierarchy, and any binding!!
        // until the next onCreateView would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPagerAdapter = ViewPagerAdapter(this).apply {
            // The pager shows no pages until contentLiveData first emits.
            items = emptyList()
        }
        // binding is non-null here because onCreateView either assigned it or threw.
        binding!!.viewPager.adapter = viewPagerAdapter
        // Observing with viewLifecycleOwner removes the observer at onDestroyView. Each emission
        // swaps the whole list and rebinds every page.
        viewModel.contentLiveData.observe(viewLifecycleOwner) { items ->
            viewPagerAdapter.items = items
            viewPagerAdapter.notifyDataSetChanged()
        }
    }
}
