package wallet;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

public final class WalletViewModel extends ViewModel {

    public final MutableLiveData mutableState = new MutableLiveData<>();
    /**
     * Same object as mutableState, so values set on one are seen by observers of the other.
     */
    public final MutableLiveData state = mutableState;

    @Inject
    public WalletViewModel() {
    }
}
