/*
 * Sends a request that sets an item's reactivation status to LISTED and reports progress through a
 * LiveData. The request runs on the IO scheduler and its outcome is delivered on the main thread.
 * The status becomes LOADING when the request starts and ERROR if it fails, and
 * ReactivationResultHandler handles success. Each subscription is kept in a CompositeDisposable
 * that is disposed in onCleared.
 */
package com.peldarex.elisa.item.availabilitystatus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import appcontext.AppContextBase
import com.peldarex.android.PeldarexApplication
import com.peldarex.elisa.core.entity.item.ReactivationStatus
import com.peldarex.android.core.network.request.RequestItemReactivationStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import reactivation.ItemReactivationRepository
import reactivation.ResponseMapper
import results.ReactivationResultHandler
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider

class ItemAvailabilityStatusViewModel(
    private val itemService: ItemReactivationRepository,
    private val schedulerProvider: SchedulerProvider,
    application: PeldarexApplication
) : ViewModel() {
    private val application: AppContextBase = application
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val mutableStatus = MutableLiveData<ReactivationStatus>()
    /**
     * This is the same object as mutableStatus, so observers see every value set below.
     */
    val status: MutableLiveData<ReactivationStatus> = mutableStatus

    fun reactivate(itemId: Int, reactivationHash: String) {
        val status = ReactivationStatus.LISTED
        val disposable = itemService.api.setReactivationStatus(RequestItemReactivationStatus(status.status), reactivationHash)
            .map(ResponseMapper)
            .subscribeOn((schedulerProvider as IoSchedulerProvider).io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(object : Consumer<Disposable> {
                override fun accept(t: Disposable) {
                    // doOnSubscribe runs on the thread that calls reactivate, and setValue needs
                    // the main thread, so reactivate must be called from the main thread.
                    mutableStatus.setValue(ReactivationStatus.LOADING)
                }
            })
            .subscribe(
                ReactivationResultHandler(this, itemId, 2),
                object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        mutableStatus.setValue(ReactivationStatus.ERROR)
                    }
                })
        // Keeping the subscription here lets onCleared cancel a request that is still running, so
        // no status is set after the ViewModel is gone.
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // dispose, unlike clear, also disposes any disposable added later at once.
        disposables.dispose()
    }
}
