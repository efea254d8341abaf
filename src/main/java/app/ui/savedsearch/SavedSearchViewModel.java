package app.ui.savedsearch;

import account.SavedSearchRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.callbacks2.CallbackDispatcher;
import app.livedata.events.LoadState;
import app.livedata.events.SingleLiveEvent;
import app.livedata.events.StatusResult;
import kotlinx.coroutines.BuildersKt;

public final class SavedSearchViewModel extends ViewModel {

    public final CallbackDispatcher repository;
    public final SavedSearchRepository useCase;
    public final MutableLiveData loadingLiveData;
    public final MutableLiveData loadingState;
    public final MutableLiveData savedSearchLiveData;
    public final MutableLiveData savedSearch;

    public final SingleLiveEvent titleState;
    public final SingleLiveEvent titleFlow;

    public final SingleLiveEvent priceState;
    public final SingleLiveEvent priceFlow;

    public final SingleLiveEvent locationState;
    public final SingleLiveEvent locationFlow;

    public final SingleLiveEvent categoryState;
    public final SingleLiveEvent categoryFlow;

    public final SingleLiveEvent sizeState;
    public final SingleLiveEvent sizeFlow;

    /**
     * Each read-side field is the same object as its mutable twin: loadingState with
     * loadingLiveData, savedSearch with savedSearchLiveData, and each Flow with its State event.
     */
    public SavedSearchViewModel(CallbackDispatcher callbackDispatcher, SavedSearchRepository savedSearchRepository) {
        this.repository = callbackDispatcher;
        this.useCase = savedSearchRepository;
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.loadingLiveData = mutableLiveData;
        MutableLiveData mutableLiveData2 = new MutableLiveData();
        this.savedSearchLiveData = mutableLiveData2;
        SingleLiveEvent singleLiveEvent = new SingleLiveEvent();
        this.titleState = singleLiveEvent;
        SingleLiveEvent singleLiveEvent2 = new SingleLiveEvent();
        this.priceState = singleLiveEvent2;
        SingleLiveEvent singleLiveEvent3 = new SingleLiveEvent();
        this.locationState = singleLiveEvent3;
        SingleLiveEvent singleLiveEvent4 = new SingleLiveEvent();
        this.categoryState = singleLiveEvent4;
        SingleLiveEvent singleLiveEvent5 = new SingleLiveEvent();
        this.sizeState = singleLiveEvent5;
        this.loadingState = mutableLiveData;
        this.savedSearch = mutableLiveData2;
        this.titleFlow = singleLiveEvent;
        this.priceFlow = singleLiveEvent2;
        this.locationFlow = singleLiveEvent3;
        this.categoryFlow = singleLiveEvent4;
        this.sizeFlow = singleLiveEvent5;
    }

    public final void loadSavedSearch() {
        // postValue delivers the value later on the main thread, and a later post made before
        // delivery replaces it, so LOADING may never reach observers.
        this.loadingLiveData.postValue(new StatusResult(LoadState.LOADING, null, null, 4));
        // Runs in viewModelScope, so the load is cancelled when this ViewModel is cleared.
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), null, null, new LoadSavedSearchesAction(this, null), 3, null);
    }
}
