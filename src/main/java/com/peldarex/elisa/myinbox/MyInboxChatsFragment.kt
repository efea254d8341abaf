/*
 * Displays the chat list of the inbox in a vertical RecyclerView. It takes its state from the
 * activity-scoped MyInboxViewModel, which it shares with other fragments of the same activity.
 * onCreateView creates the binding, onViewCreated subscribes three view-model signals and
 * configures the list, and onDestroyView releases the binding.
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
import app.inbox.ChatsScrollListener
import inbox.ChatsUpdateHandler
import inbox.InboxItemCallback
import inboxlist.InboxItemDecoration
import inboxlist.InboxListAdapter
import bindings.SwitchRowBinding

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class MyInboxChatsFragment : Hilt_MyInboxChatsFragment() {
    /**
     * The instance is scoped to the activity, so it survives recreation of this fragment's view
     * and is the same object that sibling fragments see.
     */
    val viewModel: MyInboxViewModel by activityViewModels()
    /**
     * This is non-null only between onCreateView and onDestroyView, which is why the !! in
     * onViewCreated holds.
     */
    private var binding: SwitchRowBinding? = null
    private var adapter: InboxListAdapter? = null

    /**
     * Created once for each fragment instance and added to the list every time the view is
     * rebuilt.
     */
    private val scrollListener: RecyclerView.OnScrollListener = ChatsScrollListener(this)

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
        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and is not duplicated when the view is created again.
        this.viewModel.chatsEmptyState.observe(viewLifecycleOwner, LiveDataObserver(ChatsUpdateHandler(this, 0), 6))
        this.viewModel.chatsResetSignal.observe(viewLifecycleOwner, LiveDataObserver(ChatsUpdateHandler(this, 1), 6))
        this.viewModel.notificationsResetSignal.observe(viewLifecycleOwner, LiveDataObserver(ChatsUpdateHandler(this, 2), 6))
        (binding!!.recyclerView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireActivity())
            addItemDecoration(InboxItemDecoration(requireActivity()))
            addOnScrollListener(scrollListener)
            setNestedScrollingEnabled(true)
        }
        // The chats list builds its callbacks with indices 0 and 1, and the notifications list
        // uses 2 and 3 on the same view model.
        this.adapter = InboxListAdapter(
            InboxItemCallback(viewModel, 0),
            InboxItemCallback(viewModel, 1)
        )
        (binding!!.recyclerView as RecyclerView).adapter = adapter
    }
}
