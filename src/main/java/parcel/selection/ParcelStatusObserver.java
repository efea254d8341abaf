/*
 * Function1 handler that turns each StatusResult coming from a ZalsaLorViewModel source into a
 * loaded flag on its combined-state LiveData.
 */
package parcel.selection;

import kotlin.Unit;

import app.livedata.events.LoadState;
import app.livedata.events.StatusResult;

import kotlin.jvm.functions.Function1;

/**
 * Both modes behave the same: the combined state (loading finished) is true for every state except LOADING.
 */
public final class ParcelStatusObserver implements Function1<Object, Unit> {
    public final int mode;
    public final ZalsaLorViewModel owner;

    public ParcelStatusObserver(ZalsaLorViewModel zalsaLorViewModel, int i) {
        this.mode = i;
        this.owner = zalsaLorViewModel;
    }

    @Override
    public final Unit invoke(Object obj) {
        StatusResult status = (StatusResult) obj;
        switch (this.mode) {
            case 0:
                // postValue lets this run off the main thread. For example, a LOADING state posts
                // false, and any other state posts true.
                this.owner.getCombinedStateAvailable().postValue(status.state != LoadState.LOADING);
                return Unit.INSTANCE;
            default:
                this.owner.getCombinedStateAvailable().postValue(status.state != LoadState.LOADING);
                return Unit.INSTANCE;
        }
    }
}
