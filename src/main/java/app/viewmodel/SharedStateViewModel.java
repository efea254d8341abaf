package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SharedStateViewModel extends ViewModel {

    /**
     * Starts null. Callers must assign it before observing.
     */
    public MutableLiveData liveData;
}
