/*
 * Shows a multi-select bottom sheet backed by an activity-scoped SearchableMultiListViewModel. A
 * plain text input sends lowercased, deduplicated queries to viewModel.search. The submit button's
 * label comes from the "preset_cta_text" argument, or is empty when that argument is missing. The
 * clear button's visibility follows hasSelection. The first list does not go through search:
 * onViewCreated reads the view model's searchRequest and loads options directly on a background
 * scheduler, and the Rx disposable is handed to the view model's composite. The binding stays
 * non-null from onCreateView until onDestroy.
 */
package com.peldarex.elisa.custom.views.searchable_list_multi

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import appschedulers.AppSchedulerProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import decorations.BottomSheetContentDecorator
import decorations.SpacingItemDecoration
import holders.ProfileSectionsBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.Locale
import kotlin.math.roundToInt
import mappers.ResultMapper
import multilist.MultiClickListener
import multilist.MultiListCallback
import multilist.MultiSelectAdapter
import app.discover2.ResultCallback
import multilist.SearchableMultiListViewModel
import app.resources10.Dimen as DimenRes
import app.resources10.Layout2 as LayoutRes
import app.resources10.ViewIds as ProfileSectionIds
import com.peldarex.android.R.style as StyleRes

class SearchableMultiListBottomSheet : BottomSheetDialogFragment() {

    /**
     * This instance is shared with the hosting activity and any other fragment that asks for the
     * same type.
     */
    private val viewModel by activityViewModels<SearchableMultiListViewModel>()

    private var binding: ProfileSectionsBinding? = null

    /**
     * This holds the last lowercased query sent to search. It starts null, so the first edit
     * always differs from it and triggers a search.
     */
    var searchText: String? = null
    /**
     * The adapter is assigned in onViewCreated and also set on the list there.
     */
    lateinit var adapter: MultiSelectAdapter

    override fun getTheme(): Int {
        return StyleRes.BottomSheetNoPickDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(LayoutRes.searchable_multi_list_bottom_sheet, container, false)
        // Each lookup below sets missingId before searching, so the throw at the end names the
        // first child id that was absent. For example, if only toolbar_loupe is missing, it
        // reports that id.
        var missingId = ProfileSectionIds.clearButton
        val clearButton = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (clearButton != null) {
            missingId = ProfileSectionIds.contentLayout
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
                                // The root must be a FrameLayout. It fills both the root slot and
                                // a second slot of the binding.
                                val rootLayout = view as FrameLayout
                                missingId = ProfileSectionIds.searchFrame
                                val searchFrame = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                                if (searchFrame != null) {
                                    missingId = ProfileSectionIds.searchLayout
                                    val searchLayout =
                                        ViewBindings.findChildViewById<TextInputEditText>(view, missingId)
                                    if (searchLayout != null) {
                                        missingId = ProfileSectionIds.submitLabelButton
                                        val submitLabelButton =
                                            ViewBindings.findChildViewById<ShparkleButton>(view, missingId)
                                        if (submitLabelButton != null) {
                                            missingId = ProfileSectionIds.titleTextView
                                            val titleTextView =
                                                ViewBindings.findChildViewById<TextView>(view, missingId)
                                            if (titleTextView != null) {
                                                missingId = ProfileSectionIds.toolbar_loupe
                                                val toolbarLoupe =
                                                    ViewBindings.findChildViewById<ImageView>(view, missingId)
                                                if (toolbarLoupe != null) {
                                                    // The arguments follow the order the binding's
                                                    // constructor expects. Every view passed here has
                                                    // been checked as non-null above.
                                                    binding = ProfileSectionsBinding(
                                                        rootLayout,
                                                        clearButton,
                                                        contentLayout,
                                                        contentList,
                                                        handleView,
                                                        loadingProgress,
                                                        messageTextView,
                                                        rootLayout,
                                                        searchFrame,
                                                        searchLayout,
                                                        submitLabelButton,
                                                        titleTextView,
                                                        toolbarLoupe
                                                    )

                                                    // The ?. skips this call when no dialog exists yet.
                                                    dialog?.setCancelable(true)

                                                    // set max height
                                                    val params =
                                                        (binding!!.contentLayout as ConstraintLayout).layoutParams as FrameLayout.LayoutParams
                                                    // The height is 90% of the full display height,
                                                    // rounded. For example, 2400 px gives 2160.
                                                    params.height =
                                                        (Resources.getSystem().displayMetrics.heightPixels * 0.9).roundToInt()
                                                    (binding!!.contentLayout as ConstraintLayout).layoutParams = params
                                                    // The decorator is built for the content layout and
                                                    // is not kept.
                                                    BottomSheetContentDecorator(
                                                        requireActivity(),
                                                        binding!!.contentLayout as ConstraintLayout
                                                    )

                                                    // Returning the binding root means the view handed
                                                    // back is the same FrameLayout inflated above.
                                                    return binding!!.root as FrameLayout
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is cleared only here, so it keeps pointing at the inflated views until the
        // fragment itself is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter's listener receives this fragment.
        adapter = MultiSelectAdapter().apply {
            listener = MultiListCallback(this@SearchableMultiListBottomSheet, 0)
        }.also {
            (binding!!.contentList as RecyclerView).adapter = it
        }

        (binding!!.contentList as RecyclerView).apply {
            this.addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    DimenRes.spacing_0x
                ).apply {
                    // drawLast is set on the decoration before it is added to the list.
                    drawLast = true
                }
            )
        }

        (binding!!.searchLayout as TextInputEditText).doOnTextChanged { text, _, _, _ ->
            val newText = text.toString().lowercase(Locale.getDefault())
            // The comparison uses the lowercased text. Typing "A" sends "a". Changing it
            // afterwards to "a" gives the same string, so no second search runs.
            if (newText != searchText) {
                searchText = newText
                // The stored text is updated before searching, so a change fired during the search
                // is compared with the new value.
                viewModel.search(newText)
            }
        }

        (binding!!.submitLabelButton as ShparkleButton).setOnClickListener(MultiClickListener(this, 0))
        (binding!!.submitLabelButton as ShparkleButton).setText(arguments?.getString("preset_cta_text") ?: "")

        (binding!!.clearButton as TextView).setOnClickListener(MultiClickListener(this, 1))

        // The clear button is visible only while hasSelection holds true. Observing with
        // viewLifecycleOwner stops the updates with the view.
        viewModel.hasSelection.observe(viewLifecycleOwner) {
            (binding!!.clearButton as TextView).isVisible = it
        }

        // The progress bar is passed through setLoading before any options are requested.
        setLoading(true)

        val listViewModel = viewModel
        val request = listViewModel.searchRequest
        // Without a search request nothing is loaded, and the results are set to null.
        if (request == null) {
            listViewModel.results.value = null
        } else {
            // Options are requested with an empty query and mapped through ResultMapper. The work
            // is scheduled on the background scheduler from the view model's provider, which must
            // be an AppSchedulerProvider or the cast throws. Results are delivered on the main
            // thread, with the first ResultCallback handling success and the second handling
            // errors.
            val disposable = request.repository.loadOptions(request.key, "")
                .map(ResultMapper(request, 3))
                .subscribeOn((listViewModel.schedulerProvider as AppSchedulerProvider).background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultCallback(listViewModel, 0), ResultCallback(listViewModel, 1))
            // Adding the subscription to the view model's composite ties its disposal to that
            // composite rather than to this fragment.
            listViewModel.compositeDisposable.add(disposable)
        }
    }

    /**
     * This needs a non-null binding, so calling it after onDestroy throws NullPointerException.
     */
    fun setLoading(loading: Boolean) {
        com.bumptech.glide.b.Y(binding!!.loadingProgress as ProgressBar, loading)
    }
}
