/*
 * Derives the current item from the repository's LiveData and, for a logged-in session, fetches it
 * again through the repository's service, scheduler provider and disposables. A result is written
 * back to the repository's items, and an error goes to errorState. A call while logged out fires
 * detailsState with null. Mapping each item also copies its user into the user field.
 */
package com.peldarex.android.ui.item.fragment.mvvm

import app.account.SessionManager2 as Session
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.User
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import itemdetails.ItemRepository
import app.livedata.events.SingleLiveEvent
import remote.ItemDetailsService
import app.compat.IoSchedulerProvider

class ItemDetailsViewModel(
    private val session: Session,
    private val itemRepository: ItemRepository
) : ViewModel() {

    var user: User? = User()

    private val detailsState = SingleLiveEvent<Any>()
    private val errorState = SingleLiveEvent<Any>()

    val detailsStateLiveData = detailsState as SingleLiveEvent<Any>

    val errorStateLiveData = errorState as SingleLiveEvent<Any>

    /**
     * Transformations.map runs only while itemLiveData has an active observer, so user updates
     * only then.
     */
    val itemLiveData = Transformations.map(
        Transformations.map(itemRepository.itemLiveData) { it.item }
    ) { item ->
        item?.user?.let { user = it }
        item
    }

    fun loadDetails() {
        when {
            session.loginState.isLoggedIn() -> {
                // With no item loaded, the id falls back to an empty string.
                val id = itemLiveData.value?.id.orEmpty()
                (itemRepository.api as ItemDetailsService).fetchItem(id)
                    .subscribeOn((itemRepository.schedulerProvider as IoSchedulerProvider).background())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        itemRepository.items = it
                    }, { errorState.value = it })
                    .also { itemRepository.disposables.add(it) }
            }
            else -> {
                detailsState.value = null
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        itemRepository.disposables.dispose()
    }

}
