/*
 * ViewModel holding a MediatorLiveData input and a mapped view of it. Because it comes from
 * Transformations.map, inputValue recomputes through ListingCallback only while it has active
 * observers.
 */
package parcel.selection;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.listing.ListingCallback;

import javax.inject.Inject;

public final class ParcelInputViewModel extends ViewModel {
    public final MediatorLiveData inputMutable = new MediatorLiveData<>();

    public final LiveData inputValue = Transformations.map(this.inputMutable, new ListingCallback(6));
    /**
     * Stays null until a caller assigns it.
     */
    public ParcelSelectionViewModel repository;

    @Inject
    public ParcelInputViewModel() {
    }
}
