/*
 * View model for editing a profile bio. It holds the bio text in LiveData, plus three single-shot
 * events: pending, error and done. Each LiveData is created once and exposed under two fields that
 * refer to the same object, so a write through one is seen through the other. A mediator follows
 * the bio LiveData, and both completion methods clear the pending event synchronously.
 */
package app.profile.bio;

import app.callbacks.CallbackDispatcher;

import app.callbacks.FunctionDelegateObserver;

import app.livedata.events.SingleLiveEvent;

import app.support.ItemActionHelper;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import payment.adyen.AdyenPaymentComponent;

public final class ProfileEditViewModel
extends ViewModel {
    /**
     * Plain copy of the bio taken from the profile flow in collector mode 0; unlike bioLiveData,
     * it cannot be observed.
     */
    public String bio;
    public final SingleLiveEvent doneEvent;
    public final SingleLiveEvent doneEventView;
    public final SingleLiveEvent errorEvent;
    public final SingleLiveEvent errorEventView;
    public final MutableLiveData bioState;
    public final MutableLiveData bioLiveData;
    public final MediatorLiveData mediator;
    public final MediatorLiveData mediatorView;
    public final SingleLiveEvent pendingEvent;
    public final SingleLiveEvent pendingEventView;
    public final AdyenPaymentComponent repository;
    public final ItemActionHelper userRepository;

    public ProfileEditViewModel(AdyenPaymentComponent adyenPaymentComponent, ItemActionHelper actionHelper) {
        this.repository = adyenPaymentComponent;
        this.userRepository = actionHelper;
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.bioLiveData = mutableLiveData;
        this.bioState = mutableLiveData;
        SingleLiveEvent singleLiveEvent = new SingleLiveEvent();
        this.pendingEvent = singleLiveEvent;
        this.pendingEventView = singleLiveEvent;
        SingleLiveEvent singleLiveEvent2 = new SingleLiveEvent();
        this.errorEvent = singleLiveEvent2;
        this.errorEventView = singleLiveEvent2;
        SingleLiveEvent singleLiveEvent3 = new SingleLiveEvent();
        this.doneEvent = singleLiveEvent3;
        this.doneEventView = singleLiveEvent3;
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        this.mediator = mediatorLiveData;
        this.mediatorView = mediatorLiveData;
        // The mediator calls this dispatcher, wrapped in an observer, on each bio change, but only
        // while the mediator itself has active observers.
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 22);
        mediatorLiveData.addSource(mutableLiveData, new FunctionDelegateObserver(callbackDispatcher, 13));
    }

    // The text the field holds now: the text watcher publishes every edit to bioLiveData.
    public final Object getCurrentContent() {
        return this.bioLiveData.getValue();
    }

    // A bio save ended (done, failed or cancelled): the pending event is cleared.
    public final void onLoadCompleted() {
        // Runs the body directly with a null continuation, since mode 0 finishes without
        // suspending.
        new ClearValueContinuation(this, null, 0).invokeSuspend(Unit.INSTANCE);
    }

    // Loading the stored bio ended: the pending event is cleared, so the save menu enables.
    public final void onUpdatesCompleted() {
        // Does exactly what onLoadCompleted does: both clear the pending event through mode 0.
        new ClearValueContinuation(this, null, 0).invokeSuspend(Unit.INSTANCE);
    }
}
