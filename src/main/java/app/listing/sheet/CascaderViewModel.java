package app.listing.sheet;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CascaderViewModel extends ViewModel {
    public final MutableLiveData mutableInput = new MutableLiveData<>();
    public final MutableLiveData mutableOutput = new MutableLiveData<>();
    /**
     * input and output are the same objects as the mutable fields, not read-only views.
     */
    public final MutableLiveData input = this.mutableInput;
    public final MutableLiveData output = this.mutableOutput;
    /** Whether the form shows the collection-only toggle; nothing shows it until a value true. */
    public final MutableLiveData<Boolean> toggleSelected = new MutableLiveData<>();
}
