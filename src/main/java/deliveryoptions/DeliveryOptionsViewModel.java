package deliveryoptions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.util.Currency;

import javax.inject.Inject;

import app.compat.CompatExtensions;
import app.livedata.events.SingleLiveEvent;
import app.itemdialog.ItemPriceFormatKt;
import com.peldarex.android.R;
import kotlin.Pair;
import kotlin.Triple;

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
    // The switches of the screen, as last set.
    public boolean collectionEnabled;
    public boolean deliveryEnabled;
    public boolean freeDelivery;

    /** True while a save is under way; the save here is immediate, so it stays false. */
    public final MutableLiveData<Boolean> loadStateLive = new MutableLiveData<>(false);
    /** Messages for the screen to show. */
    public final SingleLiveEvent<String> errors = new SingleLiveEvent<>();
    /** Links for the screen's navigator to open. */
    public final SingleLiveEvent<String> navigation = new SingleLiveEvent<>();

    @Inject
    public DeliveryOptionsViewModel() {
    }

    /**
     * Hands the chosen options on as the screen's result (collection, delivery, delivery price);
     * free delivery sends a zero price, and an empty or unreadable price counts as zero; a price above
     * the maximum is refused.
     */
    public final void save(boolean collection, boolean delivery, String priceText, Currency currency) {
        BigDecimal deliveryPrice = freeDelivery ? BigDecimal.ZERO : CompatExtensions.parseDecimal(priceText);
        // A price above the maximum is refused with the message that changedPrice shows.
        if (deliveryPrice != null && price != null && price.signum() > 0 && deliveryPrice.compareTo(price) > 0) {
            changedPrice(priceText, currency);
            return;
        }
        mutableApplyEvent.setValue(new Triple<>(collection, delivery, deliveryPrice != null ? deliveryPrice : BigDecimal.ZERO));
    }

    /**
     * Checks a typed delivery price against the maximum (price): a higher one posts priceEvent
     * with the message and the formatted maximum (DeliveryResultHandler 2). No maximum or an
     * unreadable price posts nothing.
     */
    public final void changedPrice(String priceText, Currency currency) {
        BigDecimal entered = CompatExtensions.parseDecimal(priceText);
        if (entered != null && price != null && price.signum() > 0 && entered.compareTo(price) > 0) {
            priceEvent.setValue(new Pair<>(R.string.delivery_price_above_maximum, ItemPriceFormatKt.formatPrice(price.doubleValue())));
        }
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        this.disposables.dispose();
        super.onCleared();
    }
}
