/*
 * Immutable component state that wraps payment component data and an input-validity flag. isValid
 * returns the flag, isReady always returns true, and isEditable is delegated to
 * AppHelpersKt.isReadyForUse. equals compares data and flag. hashCode and toString add a fixed
 * ready part, since readiness never varies.
 */
package cashapp.pay;

import adyen.ach.ids.StringUtils;
import app.helpers.AppHelpersKt;
import app.payments.ComponentState;

import com.adyen.checkout.components.core.PaymentComponentData;

public final class CashAppPayComponentState implements ComponentState {
    public final PaymentComponentData data;
    public final boolean isInputValid;

    public CashAppPayComponentState(PaymentComponentData paymentComponentData, boolean z) {
        this.data = paymentComponentData;
        this.isInputValid = z;
    }

    @Override
    public final boolean isValid() {
        return this.isInputValid;
    }

    @Override
    public final boolean isEditable() {
        return AppHelpersKt.isReadyForUse(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CashAppPayComponentState)) {
            return false;
        }
        CashAppPayComponentState cashAppPayComponentState = (CashAppPayComponentState) obj;
        // Calls equals on this object's data, so data must be non-null for equality checks; the
        // other state's null data just compares unequal.
        if (!getData().equals(cashAppPayComponentState.getData()) || this.isInputValid != cashAppPayComponentState.isInputValid) {
            return false;
        }
        return true;
    }

    @Override
    public final PaymentComponentData getData() {
        return this.data;
    }

    @Override
    public final int hashCode() {
        // Adds Boolean.hashCode(true), which is 1231, for the constant isReady. Equal data and
        // flag therefore still give equal hashes.
        return Boolean.hashCode(true) + androidx.collection.a_2.e(getData().hashCode() * 31, 31, this.isInputValid);
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("CashAppPayComponentState(data=");
        sb2.append(getData());
        sb2.append(", isInputValid=");
        // The output ends with a fixed "isReady=true)", matching isReady().
        return StringUtils.appendBoolean(sb2, this.isInputValid, ", isReady=true)");
    }
}
