/*
 * Runs a coroutine body that works out a pixel size for a FlowCustomTarget and hands it to the
 * target's waiting SizeReadyCallbacks. It starts from the scope's layout constraints, pinning them
 * to the view model's size when that size is positive on both axes. It then uses the target's own
 * view-model size if that is positive, otherwise the bounded maximums of those constraints. Under
 * the lock held in target.b it records the size and drains the callback list, then calls each
 * callback outside the lock.
 */
package image.loading;

import kotlin.Unit;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.IntSizeKt;

import kotlin.ResultKt;

import com.skydoves.landscapist.glide.FlowCustomTarget;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;

import com.bumptech.glide.request.target.SizeReadyCallback;

public final class ResizeTargetContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditItemViewModel viewModel;
    public final BoxWithConstraintsScope scope;
    public final FlowCustomTarget target;

    public ResizeTargetContinuation(EditItemViewModel editItemViewModel, BoxWithConstraintsScope boxWithConstraintsScope, FlowCustomTarget flowCustomTarget, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editItemViewModel;
        this.scope = boxWithConstraintsScope;
        this.target = flowCustomTarget;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BoxWithConstraintsScope boxWithConstraintsScope = this.scope;
        FlowCustomTarget flowCustomTarget = this.target;
        return new ResizeTargetContinuation(this.viewModel, boxWithConstraintsScope, flowCustomTarget, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call runs a fresh instance built by create, so the fields of this object are only
        // copied, never changed, and the result is always Unit.
        ResizeTargetContinuation created = (ResizeTargetContinuation) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any sizing work starts.
        ResultKt.throwOnFailure(obj);
        long constraints;
        // Both dimensions must be positive; for example, a 300x200 size copies the constraints
        // with min and max width 300 and min and max height 200, fixing the layout size exactly,
        // while a 0 on either axis keeps the scope's constraints unchanged.
        if (IntSize.getWidth_impl(this.viewModel.size) > 0 && IntSize.getHeight_impl(this.viewModel.size) > 0) {
            long j = this.viewModel.size;
            constraints = Constraints.copy_Zbe2FdA(this.scope.getConstraints_msEJaDk(),
                    IntSize.getWidth_impl(j), IntSize.getWidth_impl(j),
                    IntSize.getHeight_impl(j), IntSize.getHeight_impl(j));
        } else {
            constraints = this.scope.getConstraints_msEJaDk();
        }
        FlowCustomTarget flowCustomTarget = this.target;
        // With a null target no callback is notified and only Unit is returned.
        if (flowCustomTarget != null) {
            EditItemViewModel state2 = flowCustomTarget.a;
            long j2;
            if (IntSize.getWidth_impl(state2.size) > 0 && IntSize.getHeight_impl(state2.size) > 0) {
                j2 = state2.size;
            } else {
                // Fall back to the bounded maximum of the constraints
                int width = Integer.MIN_VALUE;
                // A bounded maximum replaces the Integer.MIN_VALUE default only when it is
                // positive: a bounded max width of 1080 gives width 1080, while a bounded max of 0
                // or an unbounded axis leaves Integer.MIN_VALUE, which IntSize packs as it is.
                if (Constraints.getHasBoundedWidth_impl(constraints)) {
                    int maxWidth = Constraints.getMaxWidth_impl(constraints);
                    if (maxWidth > 0 || maxWidth == Integer.MIN_VALUE) {
                        width = Constraints.getMaxWidth_impl(constraints);
                    }
                }
                int height = Integer.MIN_VALUE;
                if (Constraints.getHasBoundedHeight_impl(constraints)) {
                    int maxHeight = Constraints.getMaxHeight_impl(constraints);
                    if (maxHeight > 0 || maxHeight == Integer.MIN_VALUE) {
                        height = Constraints.getMaxHeight_impl(constraints);
                    }
                }
                j2 = IntSizeKt.IntSize(width, height);
            }
            ArrayList callbacks;
            // Setting d and copying then clearing f happen under one lock on b, so each callback
            // present in f at that moment is taken out and notified once by this run.
            synchronized (flowCustomTarget.b) {
                flowCustomTarget.d = IntSize.box_impl(j2);
                callbacks = new ArrayList<>(flowCustomTarget.f);
                flowCustomTarget.f.clear();
            }
            // Callbacks run after the lock is released, each receiving the width and height
            // unpacked from j2.
            for (SizeReadyCallback listener : (ArrayList<SizeReadyCallback>) callbacks) {
                listener.onSizeReady(IntSize.getWidth_impl(j2), IntSize.getHeight_impl(j2));
            }
        }
        return Unit.INSTANCE;
    }
}
