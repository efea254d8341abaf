/*
 * Reacts to StatusResult updates for the address screen, with the mode fixed at construction
 * choosing one of three responses. Every mode shows the add-address button loading on LOADING, and
 * on ERROR stops the loading and hands the errors to the activity. On SUCCESS, mode 0 passes the
 * returned address to the view model's save flow, mode 1 returns it to the calling activity and
 * finishes, and other modes only stop the loading. A null result is ignored and Unit is always
 * returned.
 */
package app.resources8;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import android.content.Intent;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.livedata.events.LoadState;
import app.livedata.events.StatusResult;

import com.peldarex.android.core.common.entity.Address;
import com.peldarex.android.core.common.entity.AddressUsage;
import com.peldarex.android.core.common.entity.address.AddressValidationData;
import com.peldarex.android.core.common.entity.address.DialogAction;
import com.peldarex.android.feature.address.AddressActivity;

import kotlin.NoWhenBranchMatchedException;

public final class AddressStateObserver implements Function1 {
    public final int mode;
    public final AddressActivity activity;

    public AddressStateObserver(AddressActivity addressActivity, int mode) {
        this.mode = mode;
        this.activity = addressActivity;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        AddressActivity activity = this.activity;
        int mode = this.mode;
        // Cast without a check, so the observer must only receive StatusResult values or null.
        StatusResult result = (StatusResult) value;

        switch (mode) {
            case 0: {
                int requestCode = AddressActivity.REQUEST_CODE;

                if (result != null) {
                    switch (result.state) {
                        case LOADING:
                            activity.getBinding().addAddressButton.setLoading(true);
                            break;
                        case ERROR:
                            activity.getBinding().addAddressButton.setLoading(false);
                            activity.showErrors(result.errors);
                            break;
                        case SUCCESS:
                            Address address = (Address) result.data;
                            if (address != null) {
                                // Unlike the other modes, the button is left loading here, and the
                                // view model's save result is set to LOADING with this address
                                // before the save coroutine starts.
                                AddressViewModel viewModel = activity.getViewModel();

                                viewModel.getClass();
                                viewModel.getSaveResult().setValue(new StatusResult(LoadState.LOADING, address, null, 4));
                                AddressValidationData validationData = viewModel.getValidationData();
                                // With no validation data nothing more happens, so the save result
                                // stays LOADING.
                                if (validationData != null) {
                                    validationData.setAddress(address);

                                    // A buy-now dialog action forces the address usage to SHIPPING
                                    // before it is saved, replacing whatever usage the address
                                    // arrived with.
                                    if (validationData.getDialogAction() == DialogAction.BUY_NOW) {
                                        address.setUsage(AddressUsage.SHIPPING);
                                    }

                                    // Runs in the view model's scope, so the coroutine is bound to
                                    // the view model's lifetime rather than the activity's, and
                                    // DEFAULT start schedules it at once.
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                            new SetAddressIdCoroutine(viewModel, validationData, address, null));
                                }
                            }

                            break;
                        default:
                            // Reached only for a state not listed above.
                            throw new NoWhenBranchMatchedException();
                    }
                }

                return unit;
            }
            case 1: {
                int requestCode = AddressActivity.REQUEST_CODE;

                if (result != null) {
                    switch (result.state) {
                        case LOADING:
                            activity.getBinding().addAddressButton.setLoading(true);
                            break;
                        case ERROR:
                            activity.getBinding().addAddressButton.setLoading(false);
                            activity.showErrors(result.errors);
                            break;
                        case SUCCESS:
                            activity.getBinding().addAddressButton.setLoading(false);
                            Address address = (Address) result.data;
                            // If the data is null, loading stops but the activity stays open with
                            // no result set.
                            if (address != null) {
                                Intent intent = new Intent();
                                intent.putExtra("EXTRA_ADDRESS_RESULT", address);
                                // -1 is Activity.RESULT_OK; the caller reads the address from the
                                // EXTRA_ADDRESS_RESULT extra.
                                activity.setResult(-1, intent);
                                activity.finish();
                            }

                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }

                return unit;
            }
            default: {
                int requestCode = AddressActivity.REQUEST_CODE;

                if (result != null) {
                    switch (result.state) {
                        case LOADING:
                            activity.getBinding().addAddressButton.setLoading(true);
                            break;
                        case ERROR:
                            activity.getBinding().addAddressButton.setLoading(false);
                            activity.showErrors(result.errors);
                            break;
                        case SUCCESS:
                            // Success here only clears the loading; the result's data is not read.
                            activity.getBinding().addAddressButton.setLoading(false);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }

                return unit;
            }
        }
    }
}
