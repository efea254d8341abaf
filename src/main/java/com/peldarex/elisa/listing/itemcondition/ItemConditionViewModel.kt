/*
 * Keeps the item condition sheet's state across fragment recreation. It holds the repository and
 * scheduler used for loading, the load result, the selected condition id, and the subscriptions,
 * which are disposed when the view model is cleared.
 */
package com.peldarex.elisa.listing.itemcondition

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import repository.ItemConditionRepository
import app.compat.SchedulerProvider

@HiltViewModel
class ItemConditionViewModel @Inject constructor(
	val adapter: ItemConditionRepository,
	val schedulerProvider: SchedulerProvider
): ViewModel() {

	val loadResult = MutableLiveData<String?>()
	/** Selected item condition id, or null */
	val selectedConditionId = MutableLiveData<String?>()
	val compositeDisposable = CompositeDisposable()

	override fun onCleared() {
		super.onCleared()
		compositeDisposable.dispose()
	}
}
