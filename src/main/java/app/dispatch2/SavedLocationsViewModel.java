/*
 * Exposes the saved-locations load status as LiveData and starts loads on request: loadLocations
 * posts a LOADING status, then launches LoadLocationsJob in the view model's coroutine scope.
 */
package app.dispatch2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.core.handlers.RestrictionHandler;
import app.livedata.events.LoadState;
import app.livedata.events.StatusResult;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SavedLocationsViewModel extends ViewModel {
    public final MutableLiveData mutableState;
    public final RestrictionHandler repository;
    /**
     * The same object as mutableState, exposed under a second name.
     */
    public final MutableLiveData state;

    public SavedLocationsViewModel(RestrictionHandler restrictionHandler) {
        this.repository = restrictionHandler;
        this.mutableState = new MutableLiveData();
        this.state = this.mutableState;
    }

    public final void loadLocations() {
        // postValue may be called from any thread; the value reaches observers later, on the main
        // thread.
        this.mutableState.postValue(new StatusResult(LoadState.LOADING, null, null, 4));
        // viewModelScope cancels the job when the view model is cleared; each call starts a new
        // job and does not cancel an earlier one.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadLocationsJob(this).load(continuation));
    }
}
