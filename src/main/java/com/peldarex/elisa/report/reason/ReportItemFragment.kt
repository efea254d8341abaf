/*
 * Lists report reasons for the user to pick from. The list comes from one of three sources, in
 * order: the children of the reasonReport argument, the children of the view model's reportReason,
 * or a server request made by loadFlags using the flow's flagDTO. Loaded results, loading flags
 * and errors pass through ReportItemFragmentViewModel's LiveEvents to observers registered in
 * onViewCreated. The binding is built by hand in onCreateView and lives until the view is
 * destroyed.
 */
package com.peldarex.elisa.report.reason

import app.compat.IoSchedulerProvider
import com.peldarex.android.ui.item.LiveDataObserver
import Y7.ReportItemDecoration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.peldarex.elisa.core.entity.ReportReason
import com.peldarex.elisa.dialog.delivery.zalsaLor.view.ZalsaLorDealCardView
import com.peldarex.elisa.report.ReportingFlowActivityViewModel
import com.peldarex.elisa.report.view.ProfileCardView
import dagger.hilt.android.AndroidEntryPoint
import h9.ReportAdapter
import j9.ReportItemObserver
import r0.FeedbackBinding
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import x6.ReasonClickListener
import z7.ResponseMapper

@AndroidEntryPoint
class ReportItemFragment : Hilt_ReportItemFragment() {
    /**
     * Activity-scoped, so reportReason and the pending request disposables survive this fragment's
     * view being recreated.
     */
    private val viewModel: ReportItemFragmentViewModel by activityViewModels()
    private val activityViewModel: ReportingFlowActivityViewModel by activityViewModels()

    private var binding: FeedbackBinding? = null

    /**
     * Assigned in onViewCreated. Calling showItems before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ReportAdapter

    private fun setLoadingState(isLoading: Boolean) {
        val progressBar = binding!!.progressBar as ProgressBar
        com.bumptech.glide.b.Y(progressBar, isLoading)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(IapLayoutResIds.fragment_report_item, container, false)
        // id tracks the latest lookup so the exception names the first missing child view.
        var id = BillboardViewIds.deal_card_view
        val dealCardView = ViewBindings.findChildViewById<ZalsaLorDealCardView>(view, id)
        if (dealCardView != null) {
            id = BillboardViewIds.profileCardView
            val profileCardView = ViewBindings.findChildViewById<ProfileCardView>(view, id)
            if (profileCardView != null) {
                id = BillboardViewIds.progressBar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                if (progressBar != null) {
                    id = BillboardViewIds.reasonTitleTextView
                    val reasonTitleTextView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (reasonTitleTextView != null) {
                        id = BillboardViewIds.reson_recyclerview
                        val reasonRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (reasonRecyclerView != null) {
                            return FeedbackBinding(
                                view as ConstraintLayout, dealCardView, profileCardView, progressBar,
                                reasonTitleTextView, reasonRecyclerView, 12
                            ).also { binding = it }.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each new view, so no list is carried over from an earlier
        // view. Rows appear only through showItems or the observers.
        adapter = ReportAdapter(ReasonClickListener(this, 2))

        (binding!!.reasonRecyclerView as RecyclerView).run {
            // The qualified name is needed because, inside run, a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@ReportItemFragment.adapter
            // Inside run, context is the RecyclerView's context.
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ReportItemDecoration(context, 6))
        }

        // Each observer is bound to viewLifecycleOwner and takes a distinct second argument to
        // ReportItemObserver.
        viewModel.items.observe(viewLifecycleOwner, LiveDataObserver(ReportItemObserver(this, 0), 22))
        viewModel.loading.observe(viewLifecycleOwner, LiveDataObserver(ReportItemObserver(this, 1), 22))
        viewModel.error.observe(viewLifecycleOwner, LiveDataObserver(ReportItemObserver(this, 2), 22))

        activityViewModel.dealCard.observe(viewLifecycleOwner, LiveDataObserver(ReportItemObserver(this, 3), 22))
        activityViewModel.profileCard.observe(viewLifecycleOwner, LiveDataObserver(ReportItemObserver(this, 4), 22))
        activityViewModel.events.observe(viewLifecycleOwner, LiveDataObserver(ReportItemObserver(this, 5), 22))

        // The argument is read twice: once to test that it is present, and again to take its
        // children. If children is null, the list stays empty and no request is made.
        if (arguments?.let { BundleCompat.getParcelable(it, "reasonReport", ReportReason::class.java) } != null) {
            arguments?.let { BundleCompat.getParcelable(it, "reasonReport", ReportReason::class.java) }
                ?.children?.let { showItems(it) }
        } else {
            // Used only when there is no reasonReport argument.
            with(viewModel.reportReason) {
                if (this != null) {
                    children?.let { showItems(it) }
                } else {
                    // If flagDTO is also null, nothing is loaded and the list stays empty.
                    activityViewModel.flagDTO?.let {
                        loadFlags()
                    }
                }
            }
        }
    }

    /**
     * Reads source, userId, itemId and dialogId from flagDTO; each is null when flagDTO is null.
     * The response is mapped through ResponseMapper and subscribed on the io scheduler. Loading is
     * posted as true on subscribe. On success the items are posted; on failure the error is
     * posted. In both cases loading is then posted as false. postValue is used because there is no
     * observeOn, so the callbacks run off the main thread.
     */
    private fun loadFlags() {
        val model = viewModel
        val source = activityViewModel.flagDTO?.source
        val userId = activityViewModel.flagDTO?.userId
        val itemId = activityViewModel.flagDTO?.itemId
        val dialogId = activityViewModel.flagDTO?.dialogId
        val repository = model.repository
        // findFlags takes itemId before userId, which is the reverse of the order in which they
        // are read above.
        repository.service.findFlags(source, itemId, userId, dialogId)
            .map(ResponseMapper(repository, 19))
            .subscribeOn((model.schedulerProvider as IoSchedulerProvider).io())
            .doOnSubscribe { model.mutableLoading.postValue(true) }
            .subscribe({
                model.mutableItems.postValue(it)
                model.mutableLoading.postValue(false)
            }, {
                model.mutableError.postValue(it)
                model.mutableLoading.postValue(false)
            })
            .also { model.disposables.add(it) }
    }
    /**
     * Replaces the adapter's whole list and redraws every row.
     */
    private fun showItems(items: List<ReportReason>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }
}
