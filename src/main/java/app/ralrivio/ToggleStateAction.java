/*
 * Function0 that writes a Boolean into the captured MutableState: code 0 inverts the current value
 * and any other code sets it to false.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ToggleStateAction implements Function0 {

    public final int action;
    public final MutableState state;

    public ToggleStateAction(MutableState mutableState, int i) {
        this.action = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // The state must already hold a non-null Boolean, since the value is cast and
                // unboxed before being inverted.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Gd.H_2.a;
            default:
                this.state.setValue(Boolean.FALSE);
                return Gd.H_2.a;
        }
    }
}
