/*
 * Runs SetAddressIdCoroutineKt.setAddressId with the view model, validation data and address
 * captured at construction, as a two-argument suspend lambda. invoke ignores its first argument,
 * takes the second as the continuation, and runs a new copy made by create, so each call starts at
 * label 0.
 */
package app.resources8;

import com.peldarex.android.core.common.entity.Address;
import com.peldarex.android.core.common.entity.address.AddressValidationData;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of arity 2 that stores the id returned for the dialog action on the address (SetAddressIdCoroutineKt.setAddressId).
 */
public final class SetAddressIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The resume point: 0 before setAddressId is called, 1 once it has been called.
     */
    public int label;
    public final AddressViewModel viewModel;
    public final AddressValidationData validationData;
    public final Address address;

    public SetAddressIdCoroutine(AddressViewModel viewModel, AddressValidationData validationData, Address address, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.validationData = validationData;
        this.address = address;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetAddressIdCoroutine(this.viewModel, this.validationData, this.address, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetAddressIdCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                // The label is set before the call, so a resume after suspension lands in case 1
                // instead of calling setAddressId again.
                if (SetAddressIdCoroutineKt.setAddressId(this.viewModel, this.validationData, this.address, this) == suspended) {
                    return suspended;
                }
                break;
            // Resumed after suspension: a failed result is thrown, and a successful one is
            // dropped, since the lambda yields Unit.
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
