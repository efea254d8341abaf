/*
 * Holds LiveData for an item list, its error and a dismiss event. Each readable name (items,
 * error) points to the same object as its mutable counterpart.
 */
package app.ui.items;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

public final class ItemListViewModel extends ViewModel {

    public final MutableLiveData mutableItems;
    public final MutableLiveData items;
    public final MutableLiveData mutableError;
    public final MutableLiveData error;
    /** Set when the photo tips sheet is dismissed (EventDispatcher kind 17). */
    public final MutableLiveData dismissEvent = new MutableLiveData<>();

    @Inject
    public ItemListViewModel() {
        this.mutableItems = new MutableLiveData<>();
        // items and mutableItems are one object, so a value set through either name reaches
        // observers of both.
        this.items = mutableItems;
        this.mutableError = new MutableLiveData<>();
        this.error = mutableError;
    }
}
