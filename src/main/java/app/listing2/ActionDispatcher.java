/*
 * Keeps an ordered list of ValidationChain entries for an AddressFormFields host, each built from
 * a function and its Slot arguments.
 */
package app.listing2;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import app.resources8.AddressFormFields;

public final class ActionDispatcher {
    public final ArrayList actions;
    public final AddressFormFields host;

    public ActionDispatcher(AddressFormFields addressFormFields) {
        this.host = addressFormFields;
        this.actions = new ArrayList();
    }

    public final void addAction(Function1 function1, Slot... callbacks) {
        // The varargs array is copied, so later changes to the caller's array do not reach the
        // stored chain.
        this.actions.add(new ValidationChain(function1, Arrays.copyOf(callbacks, callbacks.length)));
    }
}
