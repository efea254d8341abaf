package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SharedStateViewModel extends ViewModel {

    /** Whether the photos screen shows its list's error (PhotosSwitchLambda 10); empty until a value is posted. */
    public MutableLiveData liveData = new MutableLiveData();
}
