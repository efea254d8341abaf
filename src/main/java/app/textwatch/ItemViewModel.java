package app.textwatch;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

public final class ItemViewModel extends ViewModel {

    public final MutableLiveData mutableData = new MutableLiveData<>();
    /**
     * data is the same instance as mutableData, so a write through either shows in both.
     */
    public final MutableLiveData data = mutableData;

    @Inject
    public ItemViewModel()
    {
    }
}
