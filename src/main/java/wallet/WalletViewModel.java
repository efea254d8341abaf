package wallet;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import kotlin.Pair;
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

    /** The onboarding body choice (show it, string id), set by the screen into mutableState. */
    @SuppressWarnings("unchecked")
    public MutableLiveData<Pair<Boolean, Integer>> getInfoState() {
        return mutableState;
    }

    /** The same values, observed through state. */
    @SuppressWarnings("unchecked")
    public LiveData<Pair<Boolean, Integer>> getStateLive() {
        return state;
    }
}
