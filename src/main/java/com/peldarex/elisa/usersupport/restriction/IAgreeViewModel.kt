/*
 * Keeps the restriction screen's incident IDs and result signal in an activity-scoped view model.
 * The activity finishes on any value posted to resultLiveData. onCleared disposes disposable if it
 * is still active.
 */
package com.peldarex.elisa.usersupport.restriction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.disposables.Disposable
import repositories.RestrictionRepository
import app.compat.SchedulerProvider
import javax.inject.Inject

@HiltViewModel
internal class IAgreeViewModel @Inject constructor(
    private val repository: RestrictionRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {
    private var disposable: Disposable? = null
    /**
     * Must be assigned before it is read, and the activity assigns it only when restriction
     * details are present.
     */
    lateinit var incidentIds: Array<String>

    /**
     * Typed Any? so that any posted value, including null, counts as a result.
     */
    val resultLiveData = MutableLiveData<Any?>()

    override fun onCleared() {
        super.onCleared()
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }
}
