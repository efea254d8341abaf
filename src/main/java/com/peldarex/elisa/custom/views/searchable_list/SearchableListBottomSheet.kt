/*
 * Shows a bottom sheet that lists results held by an activity-scoped SearchableListViewModel,
 * filtered through a SearchView. onCreateView looks up each child view by hand and builds the
 * binding. It also caps the content height at 90% of the screen and clears any earlier results.
 * onViewCreated then wires the adapter, item spacing and search listener, observes the results and
 * starts an empty-text search. The binding is non-null only between onCreateView and
 * onDestroyView.
 */
package com.peldarex.elisa.custom.views.searchable_list

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldarex.elisa.custom.views.search_view.SearchView
import decorations.BottomSheetContentDecorator
import decorations.SpacingItemDecoration
import holders.SelectLocationBinding
import kotlin.math.roundToInt
import app.resources10.Dimen as DimenRes
import app.resources10.Layout2 as LayoutRes
import app.resources10.ViewIds as ProfileSectionIds
import com.peldarex.android.R.style as StyleRes
import searchablelist.SearchableListAdapter
import searchablelist.SearchableListCallback
import searchablelist.SearchableListViewModel

class SearchableListBottomSheet : BottomSheetDialogFragment() {

    // TODO check whether this is still the right solution for shared ViewModels
    private val viewModel by activityViewModels<SearchableListViewModel>()

    private var binding: SelectLocationBinding? = null

    /**
     * The adapter is assigned in onViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: SearchableListAdapter

    override fun getTheme(): Int {
        return StyleRes.BottomSheetNoPickDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This inflates with the fragment's layoutInflater property rather than the inflater
        // parameter, and does not attach the view to the container.
        val view = layoutInflater.inflate(LayoutRes.searchable_list_bottom_sheet, container, false)
        // Each lookup below sets missingId first, so the throw at the end names the first id that
        // was absent.
        var missingId = ProfileSectionIds.contentLayout
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
        if (contentLayout != null) {
            missingId = ProfileSectionIds.contentList
            val contentList = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
            if (contentList != null) {
                missingId = ProfileSectionIds.handleView
                val handleView = ViewBindings.findChildViewById<View>(view, missingId)
                if (handleView != null) {
                    missingId = ProfileSectionIds.loadingProgress
                    val loadingProgress = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
                    if (loadingProgress != null) {
                        missingId = ProfileSectionIds.messageTextView
                        val messageTextView = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (messageTextView != null) {
                            // The root is cast to FrameLayout, so a layout with a different root
                            // type throws ClassCastException. The same view fills two binding
                            // slots.
                            val rootLayout = view as FrameLayout
                            missingId = ProfileSectionIds.searchLayout
                            val searchLayout = ViewBindings.findChildViewById<SearchView>(view, missingId)
                            if (searchLayout != null) {
                                missingId = ProfileSectionIds.titleTextView
                                val titleTextView = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (titleTextView != null) {
                                    binding = SelectLocationBinding(
                                        rootLayout,
                                        contentLayout,
                                        contentList,
                                        handleView,
                                        loadingProgress,
                                        messageTextView,
                                        rootLayout,
                                        searchLayout,
                                        titleTextView,
                                        7
                                    )

                                    // set max height
                                    val params = contentLayout.layoutParams as FrameLayout.LayoutParams
                                    // The height is 90% of the full display height, rounded. For
                                    // example, a 2000 px tall display gives 1800.
                                    params.height = (Resources.getSystem().displayMetrics.heightPixels * 0.9).roundToInt()
                                    (binding!!.contentLayout as ConstraintLayout).layoutParams = params
                                    // The decorator is built with the activity and content layout,
                                    // and the instance is not stored.
                                    BottomSheetContentDecorator(
                                        requireActivity(),
                                        binding!!.contentLayout as ConstraintLayout
                                    )

                                    // reset results
                                    viewModel.results.value = null

                                    return (if (binding!!.kind == 5) binding!!.rootFrame else binding!!.rootAlt) as FrameLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup above returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any binding!! access after this point throws NullPointerException until onCreateView
        // runs again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter's listener is given this fragment. The adapter is stored in the field and
        // set on the list in one expression.
        adapter = SearchableListAdapter().apply {
            listener = SearchableListCallback(this@SearchableListBottomSheet, 0)
        }.also {
            (binding!!.contentList as RecyclerView).adapter = it
        }

        (binding!!.contentList as RecyclerView).apply {
            this.addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    DimenRes.spacing_0x
                ).apply {
                    drawLast = true
                }
            )
        }

        (binding!!.searchLayout as SearchView).apply {
            setOnSearchContentChanged(SearchableListCallback(this@SearchableListBottomSheet, 1))
            // The listener is set before bindSearchStreams because the first stream emits the
            // current text as soon as it subscribes.
            bindSearchStreams()
        }

        // Observing with viewLifecycleOwner ties the subscription to the view rather than to the
        // fragment.
        viewModel.results.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        com.bumptech.glide.b.Y(binding!!.loadingProgress as ProgressBar, true)
        // The empty query asks for the unfiltered list once the view is wired.
        viewModel.search("")
    }
}
