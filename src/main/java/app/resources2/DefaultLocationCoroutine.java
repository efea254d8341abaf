/*
 * Packs ten small suspend bodies into one SuspendLambda, chosen by type. Type 1 rethrows a stored
 * Throwable, and each other type applies a single update to the screen or view model held in
 * payload. No body suspends: each returns Unit or throws. invoke is the three-argument entry
 * point. It builds a fresh instance with the same payload and type on the given continuation and
 * runs that instance's invokeSuspend directly. The receiving instance therefore acts as a
 * template, and its own payload is not modified.
 */
package app.resources2;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.google.android.gms.maps.model.LatLng;
import com.peldarex.android.paypal.ShippingAddressActivity;
import com.peldarex.android.paypal.country.CountrySelectionActivity;

import app.payment.checkout.CheckoutViewModel;
import accountviewmodel.SettingsViewModel;
import app.profile2.ProfileViewModel;
import app.wallet.KycTier1ViewModel;
import app.resources8.CountryViewModel;
import app.sell.BuyNowSettingsViewModel;

public final class DefaultLocationCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Holds a view model or activity for types 0 and 2 to 9, or the Throwable for type 1. Its
     * runtime class must match the cast in the chosen branch, or a ClassCastException follows.
     */
    public Object payload;
    /**
     * Shared by invoke and invokeSuspend. Every value except 0 to 8 runs the
     * BuyNowSettingsViewModel body.
     */
    public final int type;

    /**
     * Only used for type 1. payload stays null until invoke assigns the Throwable, and invoke
     * passes 3 as the arity.
     */
    public DefaultLocationCoroutine(int arity, Continuation continuation2) {
        super(arity, continuation2);
        this.type = 1;
    }

    /**
     * Used for types 0 and 2 to 9, and always declares arity 3 to match Function3.
     */
    public DefaultLocationCoroutine(Object obj, Continuation continuation2, int i) {
        super(3, continuation2);
        this.type = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // This cast runs before the switch for every type, so the second argument must be a
        // Throwable or null even in branches that ignore it. The first argument is never read.
        Throwable throwable = (Throwable) obj2;
        Continuation continuation2 = (Continuation) obj3;
        switch (this.type) {
            case 0: {
                DefaultLocationCoroutine coroutine = new DefaultLocationCoroutine((LocationSearchViewModel) this.payload, continuation2, 0);
                Unit unit = Unit.INSTANCE;
                // invokeSuspend runs synchronously with Unit, so throwOnFailure passes and the
                // side effect is done before invoke returns.
                coroutine.invokeSuspend(unit);
                return unit;
            }
            // The Throwable goes into the new instance's payload, not this one's, so the template
            // can be invoked again with another error.
            case 1: {
                DefaultLocationCoroutine coroutine = new DefaultLocationCoroutine(3, continuation2);
                coroutine.payload = throwable;
                coroutine.invokeSuspend(Unit.INSTANCE);
                // This line is not reached while invokeSuspend throws the stored Throwable. A null
                // Throwable makes rethrow throw NullPointerException first.
                throw null;
            }
            case 2: {
                DefaultLocationCoroutine coroutine = new DefaultLocationCoroutine((CheckoutViewModel) this.payload, continuation2, 2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                DefaultLocationCoroutine coroutine = new DefaultLocationCoroutine((ShippingAddressActivity) this.payload, continuation2, 3);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                DefaultLocationCoroutine coroutine = new DefaultLocationCoroutine((CountrySelectionActivity) this.payload, continuation2, 4);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                DefaultLocationCoroutine coroutine = new DefaultLocationCoroutine((SettingsViewModel) this.payload, continuation2, 5);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                DefaultLocationCoroutine coroutine = new DefaultLocationCoroutine((ProfileViewModel) this.payload, continuation2, 6);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 7: {
                DefaultLocationCoroutine coroutine = new DefaultLocationCoroutine((KycTier1ViewModel) this.payload, continuation2, 7);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 8: {
                DefaultLocationCoroutine coroutine = new DefaultLocationCoroutine((CountryViewModel) this.payload, continuation2, 8);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            // Also taken for ids outside 0 to 9. The copy is built with type 9, which lands in
            // invokeSuspend's default branch.
            default: {
                DefaultLocationCoroutine coroutine = new DefaultLocationCoroutine((BuyNowSettingsViewModel) this.payload, continuation2, 9);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.type) {
            case 0: {
                CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure throws only for a failed Result; invoke passes Unit, so it
                // matters only on a resume with a failure. Type 0 then searches a fixed coordinate
                // pair.
                ResultKt.throwOnFailure(obj);
                ((LocationSearchViewModel) this.payload).searchLatLng(new LatLng(49.843, 9.902056));
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // rethrow is declared to return RuntimeException so this line can be a throw
                // statement. The stored Throwable propagates unchanged, whether checked or not.
                throw rethrow((Throwable) this.payload);
            }
            case 2: {
                CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((CheckoutViewModel) this.payload).showError();
                return Unit.INSTANCE;
            }
            // Types 3 and 4 end a loading phase on an activity by hiding its binding's loadingView
            // with 8, View.GONE, which also removes it from layout.
            case 3: {
                CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                int i = ShippingAddressActivity.requestCode;
                ((ShippingAddressActivity) this.payload).getBinding().loadingView.setVisibility(8);
                return Unit.INSTANCE;
            }
            case 4: {
                CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                int i = CountrySelectionActivity.defaultFlags;
                ((CountrySelectionActivity) this.payload).getBinding().loadingView.setVisibility(8);
                return Unit.INSTANCE;
            }
            case 5: {
                CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Type 5 sets the view model's loading flag to false.
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.payload;
                settingsViewModel.loading.setValue(Boolean.FALSE);
                settingsViewModel.loading.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 6: {
                CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Type 6 clears editEvents to null with setValue and sets sellEvents to false with
                // postValue.
                ProfileViewModel profileViewModel = (ProfileViewModel) this.payload;
                profileViewModel.editEvents.setValue(null);
                profileViewModel.sellEvents.postValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 7: {
                // Types 7 and 8 switch a loading flag on, unlike types 3 to 5, which end loading.
                CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((KycTier1ViewModel) this.payload).loadingState.postValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 8: {
                CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((CountryViewModel) this.payload).isLoading.postValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Type 9 and any unlisted id publish 500 as the maximum description length.
                ResultKt.throwOnFailure(obj);
                ((BuyNowSettingsViewModel) this.payload).maxDescriptionLength.postValue(new Integer(500));
                return Unit.INSTANCE;
            }
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it cannot fail and the original Throwable
        // propagates. At the call site T is inferred as RuntimeException, so no throws clause is
        // required.
        throw (T) thrown;
    }
}
