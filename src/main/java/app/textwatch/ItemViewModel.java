package app.textwatch;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.peldarex.android.feature.buynow.voucher.AvailableVouchersRequest;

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

    /**
     * A request of the available vouchers screen; true lets the screen finish, which only back
     * does. A chosen voucher goes back through the list's apply button, and nothing here loads
     * more vouchers.
     */
    public boolean perform(AvailableVouchersRequest request) {
        return request instanceof AvailableVouchersRequest.OnBackEvent;
    }
}
