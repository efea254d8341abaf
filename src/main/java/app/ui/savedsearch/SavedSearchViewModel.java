/*
 * Keeps the saved-search sheet's data: the current SavedSearch, a loading status, five single-shot
 * field events, an errors stream and a dismiss event. Most of these are also exposed under a
 * second field name that points to the same object. The state mediator follows savedSearch and
 * maps each non-null value through State.of. The sheet's handlers change that SavedSearch in place
 * and move the state from ViewingSavedSearch to EditingSavedSearch. onSave and onDelete set an
 * in-progress state, then launch SavedSearchSheetAction with kind 0 or 1. loadSavedSearch posts
 * LOADING, then launches LoadSavedSearchesAction in the view-model scope.
 */
package app.ui.savedsearch;

import account.SavedSearchRepository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.callbacks2.CallbackDispatcher;
import app.livedata.events.LoadState;
import app.livedata.events.SingleLiveEvent;
import app.livedata.events.StatusResult;
import app.resources10.ViewIds;
import com.peldarex.android.core.common.entity.SavedSearch;
import com.peldarex.android.core.common.error.PeldarexError;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SavedSearchViewModel extends ViewModel {

    public final CallbackDispatcher repository;
    public final SavedSearchRepository useCase;
    public final MutableLiveData loadingLiveData;
    public final MutableLiveData loadingState;
    public final MutableLiveData savedSearchLiveData;
    public final MutableLiveData savedSearch;

    /**
     * titleState and titleFlow are one SingleLiveEvent, and so is each State/Flow pair below; the
     * constructor assigns the same instance to both names.
     */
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

    /** Whether the sheet's search is already saved (its opener's extra_is_edit); a new one is saved under its id. */
    public boolean isEdit = true;

    /** What the saved-search sheet shows; follows savedSearch, and the sheet's edits and requests. */
    public final MediatorLiveData<State> state;
    /**
     * The same MediatorLiveData as state, exposed under a read-only type.
     */
    public final LiveData<State> viewState;
    public final MutableLiveData<List<PeldarexError>> errorsEvent;
    public final SingleLiveEvent<Unit> dismissEvent;

    /**
     * Creates each LiveData once and assigns it to both of its names, so observing either name
     * sees the same values.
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
        MediatorLiveData<State> mediatorLiveData = new MediatorLiveData<>();
        this.state = mediatorLiveData;
        this.viewState = mediatorLiveData;
        this.errorsEvent = new MutableLiveData<>();
        this.dismissEvent = new SingleLiveEvent<>();
        // Republishes only non-null SavedSearch values. isEdit is read when each value arrives, so
        // it has to be set before savedSearch is posted for the right state to be chosen; a later
        // change to isEdit does not remap the current value.
        mediatorLiveData.addSource(mutableLiveData2, value -> {
            if (value != null) {
                mediatorLiveData.setValue(State.of((SavedSearch) value, this.isEdit));
            }
        });
    }

    public final void onSaveSearchNameChange(String name) {
        SavedSearch search = (SavedSearch) this.savedSearch.getValue();
        // A name equal to the stored one counts as no change, so there is no setName call and no
        // state move. name has to be non-null, or equals throws NullPointerException.
        if (search != null && !name.equals(search.getName())) {
            // Changes the SavedSearch held inside the LiveData without setting a new value, so
            // observers of savedSearch and the mediator are not notified; only startEditing
            // changes what the sheet sees.
            search.setName(name);
            startEditing();
        }
    }

    /** The notifications switch sets the push channel, the other one the e-mail channel. */
    public final void onSwitchesChanged(int id, boolean isChecked) {
        SavedSearch search = (SavedSearch) this.savedSearch.getValue();
        if (search == null) {
            return;
        }
        // The sheet setting a switch to the stored value is no change.
        if (id == ViewIds.notificationsSwitch) {
            if (search.getChannels().getNotification() == isChecked) {
                return;
            }
            search.getChannels().setNotification(isChecked);
        } else {
            if (search.getChannels().getEmail() == isChecked) {
                return;
            }
            search.getChannels().setEmail(isChecked);
        }
        // Reached only when a channel actually changed. For example, with email stored true and
        // isChecked true, the method returns at the check above and never calls startEditing.
        startEditing();
    }

    public final void onSave() {
        SavedSearch search = (SavedSearch) this.savedSearch.getValue();
        if (search != null) {
            // setValue runs on the calling thread, which LiveData requires to be the main thread.
            // With no SavedSearch loaded, neither the state nor any action changes.
            this.state.setValue(new State.SavingInProgress());
            // onSave passes kind 0 and onDelete passes kind 1, each along with this view model and
            // the current SavedSearch instance.
            new SavedSearchSheetAction(this, search, 0).launch();
        }
    }

    public final void onDelete() {
        SavedSearch search = (SavedSearch) this.savedSearch.getValue();
        if (search != null) {
            this.state.setValue(new State.DeletingInProgress());
            // The deleting state is already set when the action is launched, just as the saving
            // state is in onSave.
            new SavedSearchSheetAction(this, search, 1).launch();
        }
    }

    // A change to a search that is already saved turns the sheet into editing it.
    private void startEditing() {
        // From any other state (EditingSavedSearch, ViewingNewSearch or an in-progress state) the
        // state stays as it is; for example, a second edit made while already editing sets
        // nothing.
        if (this.state.getValue() instanceof State.ViewingSavedSearch) {
            this.state.setValue(new State.EditingSavedSearch());
        }
    }

    /**
     * Abstract base of the sheet states. Only ViewingNewSearch and ViewingSavedSearch carry data;
     * for the others only the class matters, as the instanceof check in startEditing shows.
     */
    public abstract static class State {

        /** A search that isn't saved yet (or has no id) is a new one; its keyword is the filter summary's search word. */
        static State of(SavedSearch search, boolean isEdit) {
            boolean push = search.getChannels().getNotification();
            boolean email = search.getChannels().getEmail();
            // Chooses the new-search state when isEdit is false or the id is empty, so isEdit true
            // with an empty id still gives ViewingNewSearch. getId() has to be non-null here.
            if (!isEdit || search.getId().isEmpty()) {
                return new ViewingNewSearch(push, email, search.getKeyword());
            }
            // The keyword fills both query and filterSummary of ViewingSavedSearch.
            return new ViewingSavedSearch(search.getKeyword(), push, email, search.getKeyword());
        }

        public static final class ViewingNewSearch extends State {
            public final boolean notifyPush;
            public final boolean notifyEmail;
            public final String filterSummary;

            public ViewingNewSearch(boolean notifyPush, boolean notifyEmail, String filterSummary) {
                this.notifyPush = notifyPush;
                this.notifyEmail = notifyEmail;
                this.filterSummary = filterSummary;
            }
        }

        public static final class ViewingSavedSearch extends State {
            public final String query;
            public final boolean notifyPush;
            public final boolean notifyEmail;
            public final String filterSummary;

            public ViewingSavedSearch(String query, boolean notifyPush, boolean notifyEmail, String filterSummary) {
                this.query = query;
                this.notifyPush = notifyPush;
                this.notifyEmail = notifyEmail;
                this.filterSummary = filterSummary;
            }
        }

        public static final class EditingSavedSearch extends State {
        }

        public static final class SavingInProgress extends State {
        }

        public static final class DeletingInProgress extends State {
        }
    }

    /**
     * Uses postValue, so this may be called off the main thread. The launched action runs in
     * viewModelScope and is cancelled when the view model is cleared.
     */
    public final void loadSavedSearch() {
        this.loadingLiveData.postValue(new StatusResult(LoadState.LOADING, null, null, 4));
        // Default start and an empty context, so the coroutine runs on viewModelScope's
        // dispatcher; the lambda ignores its scope and hands only the continuation to
        // LoadSavedSearchesAction.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadSavedSearchesAction(this).invoke(continuation));
    }
}
