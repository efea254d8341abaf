/*
 * Shows the inbox's chat list in a RecyclerView driven by an InboxViewModel that
 * createViewModelLazy builds on first read. onCreateView inflates the layout through
 * MultiLayoutBinding and keeps it in binding until onDestroyView clears it. onViewCreated runs in
 * between: it registers three LiveData observers tied to the view lifecycle, then sets up the
 * list's layout manager, divider, scroll listener and adapter. Item callbacks from the adapter go
 * straight to the view model's markSeen and onCtaClicked.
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
import app.inbox.ActivityStoreSupplier
import app.inbox.ChatsScrollListener
import app.inbox.ChatsStateObserver
import app.inbox.InboxViewModel
import app.inbox.ViewModelFactorySupplier
import app.inbox.list.InboxDividerDecoration
import app.inbox.list.InboxItemAdapter
import app.ui.binding.MultiLayoutBinding
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

class MyInboxChatsFragment : Hilt_MyInboxChatsFragment() {
    /**
     * Replaced by a new adapter each time onViewCreated runs, so each recreated view gets a fresh
     * one.
     */
    var adapter: InboxItemAdapter? = null

    /**
     * The two ActivityStoreSupplier instances differ only in their index and are cast to the
     * function types createViewModelLazy expects; nothing is built until value is read.
     */
    val viewModelLazy: Lazy<InboxViewModel> = createViewModelLazy(
        InboxViewModel::class,
        ActivityStoreSupplier(this, 0) as () -> ViewModelStore,
        ActivityStoreSupplier(this, 1) as () -> CreationExtras,
        ViewModelFactorySupplier(this) as () -> ViewModelProvider.Factory
    )

    /**
     * Created once per fragment instance and added to the RecyclerView of every view this fragment
     * inflates.
     */
    val scrollListener = ChatsScrollListener(this)

    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads in onViewCreated depend
     * on that order.
     */
    var binding: MultiLayoutBinding? = null

    val viewModel: InboxViewModel get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = MultiLayoutBinding.inflateInbox(inflater, container)
        binding = inflated
        // The cast throws ClassCastException if the root that inflateInbox builds is not a
        // ConstraintLayout.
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

        // All three observers use viewLifecycleOwner, so they stop with the view and never run
        // after binding has been nulled; the handlers differ only by index 0, 1 and 2.
        viewModel.chatItemsView.observe(
            viewLifecycleOwner,
            DelegatingObserver(ChatsStateObserver(this, 0), 22)
        )
        viewModel.filterResetView.observe(
            viewLifecycleOwner,
            DelegatingObserver(ChatsStateObserver(this, 1), 22)
        )
        viewModel.subfilterResetView.observe(
            viewLifecycleOwner,
            DelegatingObserver(ChatsStateObserver(this, 2), 22)
        )

        // onCreateView has already assigned binding before this callback, which is why !! does not
        // throw here.
        val inboxBinding = this.binding!!
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        (inboxBinding.secondChild as RecyclerView).layoutManager = linearLayoutManager
        (inboxBinding.secondChild as RecyclerView).addItemDecoration(InboxDividerDecoration(requireActivity()))
        (inboxBinding.secondChild as RecyclerView).addOnScrollListener(scrollListener)
        (inboxBinding.secondChild as RecyclerView).isNestedScrollingEnabled = true
        
        // The method references bind this view model instance, so item taps and seen marks reach
        // the same model that feeds chatItemsView.
        adapter = InboxItemAdapter(
            viewModel::markSeen,
            viewModel::onCtaClicked
        )
        
        (this.binding!!.secondChild as RecyclerView).adapter = adapter
    }
}
