/*
 * Immutable component state that pairs payment data with an input-validity flag. isReady always
 * returns true, so only validity varies between instances. equals and hashCode cover the data and
 * the flag, and toString also prints the fixed readiness. isEditable passes this state to
 * AppHelpersKt.isReadyForUse.
 */
package app.parcel3;

import adyen.ach.ids.StringUtils;

import app.helpers.AppHelpersKt;

import app.payments.ComponentState;

import com.adyen.checkout.components.core.PaymentComponentData;

public final class PayByBankComponentState implements ComponentState {

    public final PaymentComponentData data;
    public final boolean inputValid;

    public PayByBankComponentState(PaymentComponentData data, boolean inputValid) {
        this.data = data;
        this.inputValid = inputValid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PayByBankComponentState)) {
            return false;
        }
        PayByBankComponentState state = (PayByBankComponentState) other;
        // data is dereferenced without a null check, so a null data makes equals and hashCode
        // throw.
        if (!this.data.equals(state.data)) {
            return false;
        }
        return this.inputValid == state.inputValid;
    }

    @Override
    public PaymentComponentData getData() {
        return this.data;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. With a data hash of 10 and
        // valid input, the result is (10 * 31 + 1231) * 31 + 1231 = 1541 * 31 + 1231 = 49002.
        int combined = (this.data.hashCode() * 31 + Boolean.hashCode(this.inputValid)) * 31;
        return Boolean.hashCode(true) + combined;
    }

    @Override
    public boolean isEditable() {
        return AppHelpersKt.isReadyForUse(this);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isValid() {
        return this.inputValid;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PayByBankComponentState(data=");
        builder.append(this.data);
        builder.append(", isInputValid=");
        // The ready flag is written as literal text after the validity value, matching isReady.
        return StringUtils.appendAndClose(builder, this.inputValid, ", isReady=true)");
    }
}
