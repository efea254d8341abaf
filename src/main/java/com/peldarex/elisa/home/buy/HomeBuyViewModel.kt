/*
 * Holds a private LiveData slot for a Filter and a CompositeDisposable whose subscriptions are
 * disposed in onCleared, when the ViewModel is finished for good.
 */
package com.peldarex.elisa.home.buy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.android.core.common.entity.filter.Filter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class HomeBuyViewModel @Inject constructor(

) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val currentFilterData = MutableLiveData<Filter>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
