/*
 * Runs as the completion callback of an Rx operation and posts a SUCCESS state carrying TRUE into
 * the view model's purchase-state LiveData. Variant 1 only posts that state. Variant 0 and any
 * other value also log a purchase event for the product currently held by the view model. Those
 * two branches have the same effect.
 */
package app.iap;

import app.livedata.events.LoadState;
import app.livedata.events.StatusResult;

import com.peldarex.android.core.common.entity.iap.IAPProduct;

import io.reactivex.rxjava3.functions.Action;

public final class PurchaseResultAction implements Action {

    /**
     * 1 posts the state only; every other value also logs the purchase.
     */
    public final int variant;
    public final PurchaseViewModel viewModel;

    public PurchaseResultAction(PurchaseViewModel purchaseViewModel,int i) {
        this.variant = i;
        this.viewModel=purchaseViewModel;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        int i = this.variant;
        switch (i) {
            case 0:
                PurchaseViewModel purchaseViewModel = this.viewModel;
                Boolean bool = Boolean.TRUE;
                StatusResult statusResult = new StatusResult(LoadState.SUCCESS, bool,null,4);
                // postValue lets this run off the main thread; observers get the value later on
                // the main thread, and a newer post made before then replaces it.
                purchaseViewModel.getPurchaseState().postValue(statusResult);
                // getValue returns the last dispatched product and is null when none has been set
                // yet.
                IAPProduct product = (IAPProduct) purchaseViewModel.getProductLiveData().getValue();
                // Falls back to an empty product when none is loaded.
                PurchaseViewModel.logPurchaseEvent(true, product == null
                        ? new IAPProduct()
                        : product);
                return;
            case 1:
                // Same SUCCESS post as the other branches, but without reading the product or
                // logging.
                this.viewModel.getPurchaseState().postValue(new StatusResult(LoadState.SUCCESS, Boolean.TRUE,null,4));
                return;
            default:
                PurchaseViewModel purchaseViewModel2 = this.viewModel;
                StatusResult statusResult2 = new StatusResult(LoadState.SUCCESS, Boolean.TRUE,null,4);
                purchaseViewModel2.getPurchaseState().postValue(statusResult2);
                // Reads the product the same way as variant 0; an empty IAPProduct is logged when
                // none is loaded.
                IAPProduct product2 = (IAPProduct) purchaseViewModel2.getProductLiveData().getValue();
                PurchaseViewModel.logPurchaseEvent(true, product2 == null
                        ? new IAPProduct()
                        : product2);
                return;
        }
    }
}
