package app.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.dispatch.InboxRepository
import app.dispatch.ResponseMapper3
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.result.ContentState
import app.result.ItemsResult
import app.result.SizeResult
import com.peldarex.android.core.common.entity.inbox.InboxCta
import com.peldarex.android.core.common.entity.inbox.InboxFilter
import com.peldarex.android.core.common.entity.inbox.InboxItem
import com.peldarex.android.core.common.entity.inbox.InboxPageLoadResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * All LiveData writes happen on the main thread, because every subscription observes on it.
 */
class InboxViewModel(
    val repository: InboxRepository,
    val schedulers: SchedulerProvider
): ViewModel() {

    /**
     * Offset of the last requested page. loadMore advances it by 15, and selecting a filter resets
     * it to 0.
     */
    internal var pageOffset = 0
    var ready = true
    var selectedFilter: InboxFilter = InboxFilter.CHATS
    var canLoadMore: Boolean = true
    val disposables: CompositeDisposable = CompositeDisposable()

    val state = MutableLiveData<StatusResult<ContentState>>()
    val stateView: LiveData<StatusResult<ContentState>> = state

    var currentTab: InboxTab = InboxTab.TAB_CHATS
    private val chatItems = MutableLiveData<ContentState>()
    val chatItemsView: LiveData<ContentState> = chatItems

    private val newsItems = MutableLiveData<ContentState>()
    val newsItemsView: LiveData<ContentState> = newsItems

    val filters = MutableLiveData<List<InboxFilter>>()
    val filtersView: LiveData<List<InboxFilter>> = filters

    private val actions = SingleLiveEvent<Any?>()
    val actionsView = actions

    internal val filterReset = SingleLiveEvent<Any?>()
    val filterResetView = filterReset

    internal val subfilterReset = SingleLiveEvent<Any?>()
    val subfilterResetView = subfilterReset

    internal fun updateFilters(filters: List<InboxFilter>) {
        // An empty list is ignored, so current filters and counts survive a page that carries
        // none.
        if (filters.isEmpty()) return

        // Only the filter in the selected group is marked selected. Its subfilter is re-resolved
        // by key from the new subfilters, or null if absent.
        val newFilters: List<InboxFilter> = filters.map { filter ->
            filter.copy(
                label = filter.label,
                unread = filter.unread,
                isSelected = filter.groupParam == selectedFilter.groupParam,
                selectedSubFilter = when (filter.groupParam == selectedFilter.groupParam) {
                    true -> filter.subfilters.find { it.key == selectedFilter.selectedSubFilter?.key }
                    else -> null
                },
                subfilters = filter.subfilters
            )
        }

        // Point at the fresh instance so later reads see new subfilters and counts. Keep the old
        // one if the group is gone.
        selectedFilter = newFilters.find { it.groupParam == selectedFilter.groupParam } ?: selectedFilter

        this.filters.value = newFilters
    }

    fun selectFilter(selectedFilter: InboxFilter) {
        currentTab = when (selectedFilter.isChats()) {
            true -> InboxTab.TAB_CHATS
            else -> InboxTab.TAB_NOTIFICATIONS
        }
        pageOffset = 0
        canLoadMore = true
        this.selectedFilter = selectedFilter
        // clear drops in-flight requests for the previous filter so their results cannot land in
        // the new list, and the container stays usable.
        disposables.clear()
        reload()
        filterReset.value = null
        subfilterReset.value = null
    }

    fun markSeen(inboxItem: InboxItem) {
        // Actions are emitted on every tap. Only unseen items call the server.
        actions.value = inboxItem.actions

        if (!inboxItem.isSeen) {
            val disposable =
                repository.service
                    .markInboxItemAsRead(inboxItem.id)
                    .map(ResponseMapper3(inboxItem, 6))
                    .subscribeOn(schedulers.ioScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(InboxEventConsumer(this, 2), SilentErrorConsumer.SILENT_ERRORS_ALT)

            disposables.add(disposable)
        }
    }

    /** A tapped call-to-action hands on its actions the same way a tapped item does. */
    fun onCtaClicked(cta: InboxCta) {
        actions.value = cta.actions
    }

    internal fun updateItem(model: InboxItem) {
        val items = state.value?.data as? ItemsResult
        if (items == null) return

        @Suppress("UNCHECKED_CAST")
        val updated = (items.items as List<InboxItem>).asSequence().map { if (it.id == model.id) model else it }
        val updatedConversations = ItemsResult(updated.toList())

        state.value = StatusResult(LoadState.SUCCESS, updatedConversations)
        publishItems(ItemsResult(updated.toList()))
    }

    fun loadMore() {
        val isLoading = state.value?.state == LoadState.LOADING
        // A request in flight or a finished list blocks paging, so repeated scroll callbacks never
        // skip an offset.
        if (isLoading || !canLoadMore) {
            return
        }

        // Offsets go 0, 15, 30 and so on.
        pageOffset += 15
        val isStillLoading = state.value?.state == LoadState.LOADING

        if (!isStillLoading) {
            val shown = state.value?.data
            // doOnSubscribe sits below subscribeOn, so it runs on the calling thread and the state
            // is LOADING before subscribe returns.
            val disposable = repository.loadInbox(pageOffset, selectedFilter)
                .subscribeOn(schedulers.ioScheduler)
                .doOnSubscribe(InboxResultConsumer(this, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InboxEventConsumer(this, 1), { error: Throwable ->
                    // A failed page is requested again at the same offset, and the items shown
                    // stay in place.
                    pageOffset -= 15
                    InboxResultConsumer(this, 2).accept(error)
                    val failed = state.value
                    if (shown != null && failed != null) {
                        state.value = StatusResult(failed.state, shown, failed.errors)
                    }
                })

            disposables.add(disposable)
        }
    }

    internal fun handlePageLoad(viewModel: InboxViewModel, loadResult: InboxPageLoadResult) {
        // An empty follow-up page means there is nothing more to load
        viewModel.canLoadMore = when (viewModel.pageOffset != 0 && loadResult.items.isEmpty()) {
            true -> false
            else -> true
        }

        viewModel.updateFilters(loadResult.filters)

        val conversations = when (val data = viewModel.state.value?.data) {
            is ItemsResult -> data.items
            else -> emptyList<InboxItem>()
        }

        val items: List<InboxItem> = loadResult.items

        // The placeholder appears only when nothing is shown and the page is empty. An empty later
        // page republishes the current list.
        if (conversations.isEmpty() && items.isEmpty()) {
            if (viewModel.selectedFilter.isChats()) {
                val result = SizeResult(
                    StringResources.inbox_no_chats,
                    DrawableResources.ic_inbox_no_chats
                )
                viewModel.chatItems.value = result
                viewModel.state.value = StatusResult(LoadState.SUCCESS, result)
            } else {
                val result = SizeResult(
                    StringResources.inbox_no_news,
                    DrawableResources.ic_inbox_no_news
                )
                viewModel.newsItems.value = result
                viewModel.state.value = StatusResult(LoadState.SUCCESS, result)
            }
        } else {
            // The new page is appended after the items already shown.
            viewModel.publishItems(ItemsResult(conversations + loadResult.items))
        }
    }

    internal fun publishItems(result: ItemsResult) {
        when (selectedFilter.isChats()) {
            true -> chatItems.value = result
            else -> newsItems.value = result
        }
        state.value = StatusResult(LoadState.SUCCESS, result)
    }

    internal fun reload() {
        // The list is emptied while loading, so the previous filter's items are not shown.
        state.value = StatusResult(LoadState.LOADING, ItemsResult(emptyList<InboxItem>()))

        val disposable = repository.loadInbox(pageOffset, selectedFilter)
            .subscribeOn(schedulers.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InboxResultConsumer(this, 0), InboxEventConsumer(this, 0))

        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()

        // dispose, unlike clear, makes the container reject any later additions.
        disposables.dispose()
    }
}
