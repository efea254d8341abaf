/*
 * Three-argument error callback that publishes errors from a caught throwable to an
 * ItemSlideViewModel. Each invoke builds a fresh handler bound to the same view model and the
 * given continuation, and stores the throwable in that copy. It then runs the copy's
 * invokeSuspend, which turns the throwable into a list through CommonUtils.getErrors and sets that
 * list on getItemsFlow().
 */
package app.ralrivio;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import app.util.CommonUtils;

public final class LoadErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set by invoke on the fresh copy just before invokeSuspend reads it; the instance invoke is
     * called on never has it set.
     */
    public Throwable error;
    public final int kind;
    public final ItemSlideViewModel viewModel;

    public LoadErrorHandler(ItemSlideViewModel viewModel, Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        // The branches differ only in the kind carried into the copy, and the collector argument
        // is ignored in both.
        switch (this.kind) {
            case 0:
                LoadErrorHandler loadErrorHandler = new LoadErrorHandler(this.viewModel, (Continuation) continuation, 0);
                loadErrorHandler.error = (Throwable) throwable;
                return loadErrorHandler.invokeSuspend(Unit.INSTANCE);
            default:
                LoadErrorHandler loadErrorHandler2 = new LoadErrorHandler(this.viewModel, (Continuation) continuation, 1);
                loadErrorHandler2.error = (Throwable) throwable;
                return loadErrorHandler2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Publish the errors derived from the caught throwable.
        List list = CommonUtils.getErrors(this.error);
        this.viewModel.getItemsFlow().setValue(list);
        return Unit.INSTANCE;
    }
}
