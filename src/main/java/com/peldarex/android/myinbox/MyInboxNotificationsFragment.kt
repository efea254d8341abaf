/*
 * Shows the inbox's notifications list in a RecyclerView fed by a lazily created InboxViewModel.
 * The layout is inflated through MultiLayoutBinding in onCreateView and released in onDestroyView.
 * onViewCreated, which runs between those two, observes news items and the two filter-reset
 * streams on the view lifecycle. It then configures the list and binds an adapter whose callbacks
 * forward to the view model.
 */
package com.peldarex.android.myinbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emailsettings.DelegatingObserver
import app.inbox.ActivityFactorySupplier
import app.inbox.ActivityStoreSupplier2
import app.inbox.InboxScrollListener
import app.inbox.InboxViewModel
import app.inbox.NotificationsUpdateHandler
import app.inbox.list.InboxDividerDecoration
import app.inbox.list.InboxItemAdapter
import app.ui.binding.MultiLayoutBinding
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

class MyInboxNotificationsFragment : Hilt_MyInboxNotificationsFragment() {
    /**
     * A new instance is assigned in every onViewCreated, so a recreated view never reuses the
     * previous adapter.
     */
    var adapter: InboxItemAdapter? = null

    /**
     * The store and extras suppliers differ only by index 0 and 1; the factory supplier is passed
     * without a cast, and creation waits until value is first read.
     */
    val viewModelLazy: Lazy<InboxViewModel> = createViewModelLazy(
        InboxViewModel::class,
        ActivityStoreSupplier2(this, 0) as () -> ViewModelStore,
        ActivityStoreSupplier2(this, 1) as () -> CreationExtras,
        ActivityFactorySupplier(this)
    )

    /**
     * Valid only while a view exists; onViewCreated relies on onCreateView having set it just
     * before.
     */
    var binding: MultiLayoutBinding? = null
    /**
     * One listener per fragment instance, added to the RecyclerView of each newly created view.
     */
    val scrollListener = InboxScrollListener(this)
    val viewModel: InboxViewModel get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = MultiLayoutBinding.inflateInbox(inflater, container)
        binding = inflated
        // ClassCastException is thrown if the binding's root is not a ConstraintLayout.
        return inflated.rootLayout as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModel
        val viewLifecycleOwner = viewLifecycleOwner

        // Observing on viewLifecycleOwner removes these observers when the view is destroyed,
        // before binding becomes null; the handlers are told apart by index 0 to 2.
        viewModel.newsItemsView.observe(
            viewLifecycleOwner,
            DelegatingObserver(NotificationsUpdateHandler(this, 0), 24)
        )
        viewModel.filterResetView.observe(
            viewLifecycleOwner,
            DelegatingObserver(NotificationsUpdateHandler(this, 1), 24)
        )
        viewModel.subfilterResetView.observe(
            viewLifecycleOwner,
            DelegatingObserver(NotificationsUpdateHandler(this, 2), 24)
        )

        // Not null here because onCreateView assigned it earlier in the same view lifecycle.
        val inboxBinding = binding!!
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        
        (inboxBinding.secondChild as RecyclerView).layoutManager = linearLayoutManager
        (inboxBinding.secondChild as RecyclerView).addItemDecoration(InboxDividerDecoration(requireActivity()))
        (inboxBinding.secondChild as RecyclerView).addOnScrollListener(scrollListener)
        (inboxBinding.secondChild as RecyclerView).isNestedScrollingEnabled = true
        
        // Both callbacks are bound to the current view model, so seen marks and call-to-action
        // taps update the same model that emits newsItemsView.
        adapter = InboxItemAdapter(
            viewModel::markSeen,
            viewModel::onCtaClicked
        )
        
        (binding!!.secondChild as RecyclerView).adapter = adapter
    }
}
