/*
 * Coroutine step that locks or unlocks the inputs of a component view for each PaymentState.
 * create copies the lambda with the state stored in element, and invoke runs it at once.
 * invokeSuspend does all its work synchronously and returns Unit without suspending. A
 * RedirectState or ThreeDsState disables the children and drops focus; any other state enables
 * them and sets the pay button from d.
 */
package ui.resources;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewGroupKt;

import kotlin.ResultKt;

import com.adyen.checkout.ui.core.AdyenComponentView;
import com.adyen.checkout.ui.core.internal.ui.view.PayButton;

import java.util.Iterator;

import imageload.RedirectState;
import imageload.ThreeDsState;
import imageload.PaymentState;
import app.imageload.LoadingController;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import app.compat.ViewUtils2;

public final class ComponentEnabledUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the state passed to create; invokeSuspend reads it back as a PaymentState.
     */
    public Object element;
    public final AdyenComponentView componentView;

    public ComponentEnabledUpdater(AdyenComponentView adyenComponentView, Continuation continuation2) {
        super(2, continuation2);
        this.componentView = adyenComponentView;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        // A new instance per call keeps each collected value in its own element instead of sharing
        // one mutable field.
        ComponentEnabledUpdater componentEnabledUpdater = new ComponentEnabledUpdater(this.componentView, continuation2);
        componentEnabledUpdater.element = obj;
        return componentEnabledUpdater;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to PaymentState, so any other type throws ClassCastException
        // before the body runs.
        return ((ComponentEnabledUpdater) create((PaymentState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        PaymentState paymentState = (PaymentState) this.element;
        AdyenComponentView adyenComponentView = this.componentView;
        // Throws NullPointerException for a null state, which would otherwise pass both instanceof
        // checks as false.
        paymentState.getClass();
        boolean z = (paymentState instanceof RedirectState) || (paymentState instanceof ThreeDsState);
        // Example: a ThreeDsState gives z true, so b becomes true and every child is disabled; any
        // other state gives false and enables the children.
        adyenComponentView.b = z;
        // Walks the children of the FrameLayout held in a.c; the cast fails if that field holds
        // another view type.
        Iterator<View> it = ViewGroupKt.getChildren((FrameLayout) adyenComponentView.a.c).iterator();
        while (it.hasNext()) {
            it.next().setEnabled(!z);
        }
        if (z) {
            // Requesting and then clearing focus leaves no disabled child holding focus before the
            // keyboard is hidden.
            adyenComponentView.requestFocus();
            adyenComponentView.clearFocus();
            ViewUtils2.hideKeyboard(adyenComponentView);
        } else {
            // Only this branch touches the pay button, copying d.isEnabled(); if d or e is null,
            // the button keeps its current state.
            LoadingController loadingController = adyenComponentView.d;
            if (loadingController != null) {
                boolean isEnabled = loadingController.isEnabled();
                PayButton payButton = adyenComponentView.e;
                if (payButton != null) {
                    payButton.setEnabled(isEnabled);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
