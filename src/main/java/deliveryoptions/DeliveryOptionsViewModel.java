package deliveryoptions;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.math.BigDecimal;

import javax.inject.Inject;

import app.livedata.events.SingleLiveEvent;

/**
 * State for the delivery options screen: one-shot events plus the entered price.
 */
public final class DeliveryOptionsViewModel extends ViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final SingleLiveEvent priceEvent = new SingleLiveEvent();
    public final SingleLiveEvent deliveryEvent = new SingleLiveEvent();
    public final SingleLiveEvent mutableApplyEvent = new SingleLiveEvent();
    /**
     * applyEvent and referencesEvent are the same objects as their mutable fields, so anything
     * posted to one is seen through the other.
     */
    public final SingleLiveEvent applyEvent = mutableApplyEvent;
    public final SingleLiveEvent mutableReferencesEvent = new SingleLiveEvent();
    public final SingleLiveEvent referencesEvent = mutableReferencesEvent;
    /**
     * Starts null; readers must handle an unset price.
     */
    public BigDecimal price;

    @Inject
    public DeliveryOptionsViewModel() {
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        this.disposables.dispose();
        super.onCleared();
    }
}
