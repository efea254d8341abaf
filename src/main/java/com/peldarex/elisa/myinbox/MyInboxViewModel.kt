/*
 * Drives a paged inbox screen. loadFirstPage and loadNextPage request pages from InboxRepository
 * on the io scheduler, and handleInboxResult handles each page on the main thread: it appends the
 * items, refreshes the category list and picks either a list or an empty state. Paging lives in
 * currentCategory, pageOffset and canLoadMore, which switchCategory resets before reloading.
 * Results go out through uiState plus a per-category holder chosen by currentCategory's id.
 * Opening an item emits its deep link once and, when its isReadByActorId flag is false, reloads it
 * and swaps it into the list.
 */
package com.peldarex.elisa.myinbox

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.inbox.InboxTab
import inboxmodel.EmptyState
import inboxmodel.InboxCategory
import com.peldarex.android.core.common.entity.inbox.InboxItem
import inboxmodel.InboxLoadedState
import inboxmodel.InboxPage
import inboxmodel.InboxState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata.events.LoadState
import state.IapStoreState
import app.livedata.events.SingleLiveEvent
import repository.InboxRepository
import resources.R
import app.compat.SchedulerProvider

class MyInboxViewModel(
    val inboxRepository: InboxRepository,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {

  /**
   * Set in switchCategory: the chats id maps to TAB_CHATS and any other id maps to
   * TAB_NOTIFICATIONS.
   */
  var selectedTab = InboxTab.TAB_CHATS

  // Track the current paging state
  var currentCategory = InboxCategory.CHATS
  /**
   * handleInboxResult clears this when a page past offset 0 comes back empty. While it is false,
   * loadNextPage does nothing until switchCategory sets it again.
   */
  var canLoadMore = true
  /**
   * Moves in steps of 15: loadNextPage adds 15 before requesting, takes it back on failure, and
   * switchCategory returns it to 0.
   */
  var pageOffset = 0
  var isFirstPage = true

  val disposables = CompositeDisposable()

  /**
   * Its data is an InboxLoadedState while items exist, or an EmptyState after an empty first load.
   * loadNextPage and updateItem read it back to keep the current list.
   */
  val uiState = MutableLiveData<IapStoreState<InboxState>>()

  val chatsEmptyState = MutableLiveData<InboxState>()

  val notificationsEmptyState = MutableLiveData<InboxState>()

  val items = MutableLiveData<List<InboxCategory>>()

  val openItemSignal = SingleLiveEvent<String?>()

  val chatsResetSignal = SingleLiveEvent<Any?>()

  val notificationsResetSignal = SingleLiveEvent<Any?>()

  // Second references to the state holders above, handed to observers
  val observableUiState = uiState

  val observableChatsState = chatsEmptyState

  val observableNotificationsState = notificationsEmptyState

  val observableItems = items

  val openItemEvent = openItemSignal

  val chatsResetEvent = chatsResetSignal

  val notificationsResetEvent = notificationsResetSignal

  fun loadFirstPage() {
    // Starting from an empty InboxLoadedState makes handleInboxResult treat the response as the
    // whole list instead of appending it to the items of an earlier category.
    uiState.value = IapStoreState(LoadState.LOADING, InboxLoadedState(emptyList()))
    disposables.b(inboxRepository.loadPage(pageOffset, currentCategory)
        .subscribeOn(schedulerProvider.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ handleInboxResult(this, it) }, {
          // On error the list already shown, if any, stays in place under ERROR.
          uiState.value = IapStoreState(LoadState.ERROR, uiState.value?.data ?: InboxLoadedState(emptyList()))
        })
    )
  }

  fun loadNextPage() {
    if (!canLoadMore) {
      return
    }

    // A load in flight blocks this call before the offset is advanced, so one page is not skipped.
    if (uiState.value?.loadState == LoadState.LOADING) {
      return
    }

    // advance the offset by one page
    pageOffset += 15
    if (uiState.value?.loadState == LoadState.LOADING) {
      return
    }

    disposables.b(inboxRepository.loadPage(pageOffset, currentCategory)
        .subscribeOn(schedulerProvider.io())
        .doOnSubscribe {
          // LOADING is set when the request is subscribed, keeping the data shown so far.
          uiState.value = IapStoreState(LoadState.LOADING, uiState.value?.data ?: InboxLoadedState(emptyList()))
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ handleInboxResult(this, it) }, {
          // On failure the last data stays visible under ERROR. The offset goes back one page so
          // the same page is requested again.
          pageOffset -= 15
          uiState.value = IapStoreState(LoadState.ERROR, uiState.value?.data ?: InboxLoadedState(emptyList()))
        })
    )
  }

  fun switchCategory(selectedCategory: InboxCategory) {
    selectedTab = if (selectedCategory.id == InboxCategory.CHATS.id) InboxTab.TAB_CHATS else InboxTab.TAB_NOTIFICATIONS
    pageOffset = 0
    canLoadMore = true
    currentCategory = selectedCategory
    // disposables.clear() disposes what the composite holds before the first page of the new
    // category is requested.
    disposables.clear()
    loadFirstPage()
    // Both reset signals fire on every switch, whichever category was chosen.
    chatsResetSignal.value = null
    notificationsResetSignal.value = null
  }

  fun openInboxItem(item: InboxItem) {
    // The deep link is emitted before any reload, so navigation does not wait on the network.
    openItemSignal.setValue(item.deepLink)
    val isChat = item.isReadByActorId
    // Only items with the flag false are fetched again; the copy takes its name from the second
    // component of the result and gets the flag set to true, and errors from this call are
    // dropped.
    if (!isChat) {
      disposables.b(inboxRepository.service.loadItem(item.id)
          .map { (name, addMessage) ->
            item.copy(name = addMessage, isReadByActorId = true)
          }
          .subscribeOn(schedulerProvider.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ updateItem(it) }, { })
      )
    }
  }

  fun publishItems(newState: InboxLoadedState) {
    // Routing goes by currentCategory's id, so a state lands in the chats holder only while chats
    // is current.
    if (currentCategory.id == InboxCategory.CHATS.id) {
      chatsEmptyState.value = newState
    } else {
      notificationsEmptyState.value = newState
    }

    uiState.value = IapStoreState(LoadState.SUCCESS, newState)
  }

  fun updateItems(categories: List<InboxCategory>) {
    // do nothing if no categories were returned
    if (categories.isEmpty()) {
      return
    }

    // Only the category whose id matches currentCategory is marked selected. It keeps as
    // selectedItem its item whose id equals the previous selection, or null if none matches; every
    // other category gets null.
    val updatedCategories = categories
        .map {
          it.copy(
              name = it.name,
              count = it.count,
              isSelected = it.id == currentCategory.id,
              selectedItem = if (it.id == currentCategory.id)
                it.items.firstOrNull {
                  it.id == currentCategory.selectedItem?.id
                } else null,
              items = it.items
          )
        }.toList()

    // update the current category
    val selectedCategory = updatedCategories.firstOrNull { it.id == currentCategory.id }
    // currentCategory becomes the fresh copy so later lookups use the server's data; if the
    // current id is absent from the response it stays unchanged.
    selectedCategory?.let { currentCategory = it }
    items.value = updatedCategories
  }

  fun updateItem(changedChatInfo: InboxItem) {
    // Nothing changes unless the shown data is an InboxLoadedState, for example after an
    // EmptyState.
    val currentInboxState = uiState.value?.data as? InboxLoadedState ?: return
    // Items are matched by id; a changed item whose id is not in the list leaves the list as it
    // was.
    val newItemsList = currentInboxState.items.asSequence().map { if (it.id == changedChatInfo.id) changedChatInfo else it}
    val newUiState = InboxLoadedState(newItemsList.toList())

    uiState.value = IapStoreState(LoadState.SUCCESS, newUiState)
    publishItems(InboxLoadedState(newItemsList.toList()))
  }

  override fun onCleared() {
    super.onCleared()
    // Runs only when the ViewModel is cleared; after dispose, any disposable handed to the
    // composite is disposed at once.
    disposables.dispose()
  }

  private companion object {
    private fun handleInboxResult(myInboxViewModel: MyInboxViewModel, pageResponse: InboxPage) {
      val items = pageResponse.items
      // Example: an empty page at offset 15 sets canLoadMore to false, while an empty page at
      // offset 0 leaves it true.
      myInboxViewModel.canLoadMore = items.isNotEmpty() || myInboxViewModel.pageOffset == 0
      myInboxViewModel.updateItems(pageResponse.categories)
      // New items are appended to whatever list uiState holds, which is empty right after
      // loadFirstPage.
      val currentInboxEntries = (myInboxViewModel.uiState.value?.data as? InboxLoadedState)?.items ?: emptyList()
      // The category's EmptyState replaces the list only when both the shown list and the new page
      // are empty.
      if (currentInboxEntries.isEmpty() && items.isEmpty()) {
        if (myInboxViewModel.currentCategory.id == InboxCategory.CHATS.id) {
          val state = EmptyState(R.string.inbox_no_chats, R.drawable.ic_inbox_no_chats)
          myInboxViewModel.chatsEmptyState.value = state
          myInboxViewModel.uiState.value = IapStoreState(LoadState.SUCCESS, state)
        } else {
          val state = EmptyState(R.string.inbox_no_news, R.drawable.ic_inbox_no_news)
          myInboxViewModel.notificationsEmptyState.value = state
          myInboxViewModel.uiState.value = IapStoreState(LoadState.SUCCESS, state)
        }
      } else {
        myInboxViewModel.publishItems(InboxLoadedState(currentInboxEntries.plus(items)))
      }
    }
  }
}
