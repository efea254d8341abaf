/*
 * Lists report reasons as a tree: picking a reason with children replaces the list with those
 * children, and picking a leaf opens the message screen with that reason. The list lives in
 * ReportReasonAdapter and is filled from the fragment arguments, from an earlier selection, from
 * ReportViewModel.items, or from a request built from ReportingFlowViewModel.flagDto. Picks are
 * recorded on the shared flagDto as category and subcategory before navigating. Loading, error and
 * report-sent values from both view models show the progress bar, leave the screen or finish the
 * activity, and the flow's deal or profile card is shown above the list.
 */
package com.peldarex.android.report.reason

import reportreason.ReportReasonAdapter
import app.reportissue2.ReportIssueCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.peldarex.android.core.common.entity.ReportReason
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorDealCardView
import com.peldarex.android.report.view.ProfileCardView
import dagger.hilt.android.AndroidEntryPoint
import app.listing.CategoryDividerDecoration
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import app.binding.LayoutBinding as ReasonListBinding
import app.report.ReportViewModel
import reporting.ReportingFlowViewModel
import app.resources10.Layout2
import app.resources10.ViewIds
import app.resources10.ReportItemToMessageDirections
import app.compat.IoSchedulerProvider

@AndroidEntryPoint
class ReportItemFragment : Hilt_ReportItemFragment() {


    /**
     * Filled in onCreateView; every binding!! access below assumes the view exists.
     */
    var binding: ReasonListBinding? = null
    val reasonViewModel: ReportViewModel by activityViewModels()
    val flagViewModel: ReportingFlowViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated, so a call to setItems before then would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ReportReasonAdapter

    /**
     * Null entries are dropped and the whole list is redrawn, since no diff is computed; for
     * example [a, null, b] shows two rows.
     */
    fun setItems(items: List<ReportReason?>) {
        adapter.items = items.filterNotNull()
        adapter.notifyDataSetChanged()
    }

    /**
     * Each of the four flag fields is passed as null when flagDto is null, and the response is
     * converted to a single ReportReason tree.
     */
    fun loadFlagReasons() {
        val viewModel = reasonViewModel
        val repository = viewModel.reportApi
        val request = repository.peldarexService.getReportReasons(
            flagViewModel.flagDto?.source,
            flagViewModel.flagDto?.userId,
            flagViewModel.flagDto?.itemId,
            flagViewModel.flagDto?.dialogId
        ).map { response -> repository.toReportReason(response) }
            .subscribeOn((viewModel.schedulerProvider as IoSchedulerProvider).io())
        // The wrapper calls onLoadingSate(true) as soon as the subscription starts, before the
        // request is sent.
        val disposable = SingleDoOnSubscribe(request, Consumer<Disposable> {
            viewModel.onLoadingSate(true)
        }).subscribe({ result ->
            viewModel.onLoadingSate(false)
            // Only the children of the returned root are listed; a null result or null children
            // leaves the list unchanged, although loading is still turned off.
            result?.children
                ?.let { children -> viewModel.onReasonSelected(children) }
        }, { error ->
            viewModel.onError(error.message)
        })
        // Held in the view model's disposables, so the request's lifetime follows the view model
        // rather than this view.
        viewModel.disposables.add(disposable)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(Layout2.fragment_report_item, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = ViewIds.deal_card_view
        val dealCardView = ViewBindings.findChildViewById<ZalsaLorDealCardView>(view, id)
        if (dealCardView != null) {
            id = ViewIds.profileCardView
            val profileCardView = ViewBindings.findChildViewById<ProfileCardView>(view, id)
            if (profileCardView != null) {
                id = ViewIds.progressBar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                if (progressBar != null) {
                    id = ViewIds.reasonTitleTextView
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        id = ViewIds.reson_recyclerview
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (recyclerView != null) {
                            val root = view as ConstraintLayout
                            binding = ReasonListBinding(
                                root,
                                dealCardView,
                                profileCardView,
                                progressBar,
                                recyclerView,
                                17
                            )
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before the observers and the initial load below, all of which call setItems.
        // The adapter takes the reason-click callback, which posts the pick to nodeSelected or
        // reasonSelected; both are observed below and handled here.
        val onReasonClick = { reason: ReportReason? ->
            val viewModel = reasonViewModel
            val children = reason?.children
            if (children != null && children.isNotEmpty()) {
                // A reason with children becomes the flag's category before its children replace
                // the list.
                flagViewModel.flagDto?.flagCategory = reason.id
                viewModel.onReasonSelected(children)
            } else {
                // A reason whose child list is null or empty is handed to onShowNextFragment.
                viewModel.onShowNextFragment(reason)
            }
        }
        adapter = ReportReasonAdapter(ReportIssueCallback(this, 4))
        // Both events carry a pair whose first element is the picked reason, and both go through
        // the same handler.
        reasonViewModel.nodeSelected.observe(viewLifecycleOwner) { onReasonClick(it.first) }
        reasonViewModel.reasonSelected.observe(viewLifecycleOwner) { onReasonClick(it.first) }
        // A leaf reason is the flag's subcategory (its category when none is set) and opens the message screen.
        reasonViewModel.navigationState.observe(viewLifecycleOwner) {
            // Does nothing when no reason has been selected.
            val reason = reasonViewModel.selectedReason ?: return@observe
            // For example, after picking a parent with id 3 (category 3) and then a leaf with id
            // 7, the flag ends with category 3 and subcategory 7; a leaf picked at the top level
            // becomes the category.
            flagViewModel.flagDto?.let { if (it.flagCategory == null) it.flagCategory = reason.id else it.flagSubCategory = reason.id }
            findNavController().navigate(ReportItemToMessageDirections(reason))
        }

        // fourthView holds the reason list.
        val recyclerView = binding!!.fourthView as RecyclerView
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context))
        recyclerView.addItemDecoration(
            CategoryDividerDecoration(
                recyclerView
                    .context, 6
            )
        )
        // Items posted by the view model replace whatever the arguments or an earlier selection
        // put in the list.
        reasonViewModel.items.observe(viewLifecycleOwner) { items ->
            setItems(items)
        }


        reasonViewModel.loading.observe(viewLifecycleOwner) { loading ->
           (binding!!.thirdView as ProgressBar).isVisible = loading == true
        }

        // Any non-null error leaves this screen without showing the error here.
        reasonViewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                findNavController().navigateUp()
            }
        }

        // Both view models drive the same progress bar, so whichever emits last decides whether it
        // shows.
        flagViewModel.loading.observe(viewLifecycleOwner) { loading ->
            (binding!!.thirdView as ProgressBar).isVisible = loading == true
        }

        flagViewModel.reportSent.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }

        // A flow error only hides the progress bar; the list stays as it was.
        flagViewModel.error.observe(viewLifecycleOwner) { (binding!!.thirdView as ProgressBar).isVisible = false }

        // An item report shows its listing's card, a user report the user's; a card that the flow doesn't carry stays hidden.
        flagViewModel.dealCardLiveData.observe(viewLifecycleOwner) { card ->
            (binding!!.firstView as ZalsaLorDealCardView).apply { isVisible = true; bindData(card) }
        }
        // Each card value makes the card visible and fills it; ratingCount is shown as text.
        flagViewModel.profileCardLiveData.observe(viewLifecycleOwner) { card ->
            (binding!!.secondView as ProfileCardView).apply {
                isVisible = true
                setUserName(card.userName)
                setMedia(card.avatarUrl)
                setRatingsStars(card.rating)
                setRatingsCountTextView(card.ratingCount.toString())
            }
        }

        // Reasons come from the arguments, else from an earlier selection, else they are fetched for the flag.
        if (arguments?.let { BundleCompat.getParcelable(it, "reasonReport", ReportReason::class.java) } != null) {
            // Read a second time because the null check above does not keep the value.
            val reason = arguments?.let { BundleCompat.getParcelable(it, "reasonReport", ReportReason::class.java) }
            if (reason != null) {
                val children = reason.children
                // A passed reason without children leaves the list empty, and the later branches
                // are not tried.
                if (children != null) {
                    setItems(children)
                }
            }
        } else if (reasonViewModel.selectedReason != null) {
            val selectedReason = reasonViewModel.selectedReason
            if (selectedReason != null) {
                val children = selectedReason.children
                if (children != null) {
                    setItems(children)
                }
            }
        } else if (flagViewModel.flagDto != null) {
            // Only reached when there is neither an argument reason nor a selected one, and a flag
            // exists.
            loadFlagReasons()
        }
    }

}
