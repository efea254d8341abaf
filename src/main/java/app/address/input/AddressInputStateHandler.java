/*
 * Observer callback that turns each StatusResult from an address submission into changes on the
 * address input activity. LOADING shows the submit button's spinner, ERROR hides it and shows the
 * validation errors, and SUCCESS hides it. With type 0, SUCCESS also hands the submitted Address
 * back to the launching screen and closes this one.
 */
package app.address.input;

import android.content.Intent;

import com.peldarex.android.core.common.entity.Address;
import com.peldarex.android.dialog.AddressInputActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.livedata.events.StatusResult;

import kotlin.NoWhenBranchMatchedException;

public final class AddressInputStateHandler implements Function1 {

    /**
     * Selects the branch in invoke: 0 returns the address on success, and any other value only
     * updates the button and the errors.
     */
    public final int type;

    public final AddressInputActivity activity;

    public AddressInputStateHandler(AddressInputActivity addressInputActivity, int type) {
        this.type = type;
        this.activity = addressInputActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        AddressInputActivity addressInputActivity = this.activity;
        int type = this.type;
        StatusResult statusResult = (StatusResult) obj;
        switch (type) {
            case 0: {
                int code = AddressInputActivity.defaultCode;
                // A null result changes nothing, and Unit is still returned because Function1 must
                // return a value.
                if (statusResult != null) {
                    switch (statusResult.state) {
                        case LOADING:
                            addressInputActivity.getBinding().submitButton.setLoading(true);
                            break;
                        case ERROR:
                            addressInputActivity.getBinding().submitButton.setLoading(false);
                            addressInputActivity.showValidationErrors(statusResult.errors);
                            break;
                        case SUCCESS: {
                            addressInputActivity.getBinding().submitButton.setLoading(false);
                            Address address = (Address) statusResult.data;
                            // A SUCCESS that carries no Address stops the spinner but leaves the
                            // screen open.
                            if (address != null) {
                                Intent intent = new Intent();
                                // The launching screen reads the address under
                                // EXTRA_ADDRESS_RESULT and ResultCode.ACCEPT_DEAL under
                                // EXTRA_RESULT_CODE; -1 is Activity.RESULT_OK, and it is set
                                // before finish so the result is delivered.
                                intent.putExtra("EXTRA_ADDRESS_RESULT", address);
                                intent.putExtra("EXTRA_RESULT_CODE", ResultCode.ACCEPT_DEAL);
                                addressInputActivity.setResult(-1, intent);
                                addressInputActivity.finish();
                            }
                            break;
                        }
                        default:
                            // Reached only for a state other than LOADING, ERROR or SUCCESS, in
                            // the way an exhaustive Kotlin when fails.
                            throw new NoWhenBranchMatchedException();
                    }
                }
                return unit;
            }
            default: {
                int code = AddressInputActivity.defaultCode;
                if (statusResult != null) {
                    switch (statusResult.state) {
                        case LOADING:
                            addressInputActivity.getBinding().submitButton.setLoading(true);
                            break;
                        case ERROR:
                            addressInputActivity.getBinding().submitButton.setLoading(false);
                            addressInputActivity.showValidationErrors(statusResult.errors);
                            break;
                        // For non-zero types, success never finishes the activity.
                        case SUCCESS:
                            addressInputActivity.getBinding().submitButton.setLoading(false);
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
