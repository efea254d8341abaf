/*
 * Holds selection state for a sheet: three mutable live data streams, a selected index and a
 * one-shot close event. The Observed fields are the same objects as the underlying streams,
 * assigned once when the object is built.
 */
package app.dialog;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.livedata.events.SingleLiveEvent;
import app.obritor.SelectedItemContent;
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent;

import javax.inject.Inject;

public final class SelectionViewModel extends ViewModel {
    public final MutableLiveData loadingLiveData = new MutableLiveData();
    public final MutableLiveData errorLiveData = new MutableLiveData();
    public final MutableLiveData errorsObserved;
    public final MutableLiveData loadingObserved;
    public final MutableLiveData successObserved;
    public boolean initialized;
    /**
     * -1 means no item is selected; the initialiser and reset both set it.
     */
    public int selectedIndex;

    public final MutableLiveData successLiveData = new MutableLiveData();

    /** Fires once when the open sheet is to close. */
    public final SingleLiveEvent<Object> extError = new SingleLiveEvent<>();

    {
        // The initialiser runs after the field initialisers declared above it, so all three
        // streams already exist when they are aliased.
        this.selectedIndex = -1;
        this.errorsObserved = this.errorLiveData;
        this.loadingObserved = this.loadingLiveData;
        this.successObserved = this.successLiveData;
    }

    @Inject
    public SelectionViewModel() {}

    /**
     * Clears the selection: the shown list's key gets the empty item, nothing is selected any more,
     * and the sheet closes.
     */
    public void reset() {
        selectedIndex = -1;
        Object content = errorLiveData.getValue();
        // Nothing is posted when errorLiveData holds no value, and a stored value that is not a
        // SelectListComponentContent makes the cast throw.
        if (content != null) {
            loadingLiveData.setValue(new SelectedItemContent(((SelectListComponentContent) content).getComponentName(), SingleItemContent.Companion.getEMPTY()));
        }
        // The close event fires whether or not content was posted.
        extError.setValue(kotlin.Unit.INSTANCE);
    }
}
