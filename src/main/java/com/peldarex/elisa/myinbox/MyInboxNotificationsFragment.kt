/*
 * Displays the notification list of the inbox in a vertical RecyclerView. It shares the
 * activity-scoped MyInboxViewModel with the other inbox fragments. onCreateView creates the
 * binding, onViewCreated connects three view-model signals to NotificationsUpdateHandler and sets
 * up the list, and onDestroyView clears the binding.
 */
package com.peldarex.elisa.myinbox

import com.peldarex.android.ui.item.LiveDataObserver
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import inbox.InboxItemCallback
import inbox.NotificationsScrollListener
import app.inbox.NotificationsUpdateHandler
import inboxlist.InboxItemDecoration
import inboxlist.InboxListAdapter
import bindings.SwitchRowBinding

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class MyInboxNotificationsFragment : Hilt_MyInboxNotificationsFragment() {
    /**
     * activityViewModels returns the activity's instance, so this fragment reads the same chats
     * and notifications signals as its siblings.
     */
    val viewModel: MyInboxViewModel by activityViewModels()
    /**
     * This is only valid from onCreateView to onDestroyView. onViewCreated relies on that when it
     * uses !!.
     */
    private var binding: SwitchRowBinding? = null
    private var adapter: InboxListAdapter? = null

    /**
     * A single listener for each fragment instance, attached again every time a new RecyclerView
     * is created.
     */
    private val scrollListener: RecyclerView.OnScrollListener = NotificationsScrollListener(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rowBinding = SwitchRowBinding.inflate(inflater, container).also { binding = it }
        return rowBinding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Besides its own empty state, this fragment also observes the chats reset signal, so a
        // reset of either list reaches it. Each observer ends with the view's lifecycle.
        this.viewModel.notificationsEmptyState.observe(viewLifecycleOwner, LiveDataObserver(NotificationsUpdateHandler(this, 0), 8))
        this.viewModel.chatsResetSignal.observe(viewLifecycleOwner, LiveDataObserver(NotificationsUpdateHandler(this, 1), 8))
        this.viewModel.notificationsResetSignal.observe(viewLifecycleOwner, LiveDataObserver(NotificationsUpdateHandler(this, 2), 8))
        (binding!!.recyclerView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireActivity())
            addItemDecoration(InboxItemDecoration(requireActivity()))
            addOnScrollListener(scrollListener)
            setNestedScrollingEnabled(true)
        }
        // Callback indices 2 and 3 set these callbacks apart from the pair that the chats list
        // builds with 0 and 1.
        this.adapter = InboxListAdapter(
            InboxItemCallback(viewModel, 2),
            InboxItemCallback(viewModel, 3)
        )
        (binding!!.recyclerView as RecyclerView).adapter = adapter
    }
}
