/*
 * Receives a list of states, logs how many arrived when debug logging is on, and passes them to
 * the StateHolder it was built with. invoke makes a copy bound to the list and runs its body at
 * once. invokeSuspend reads that list, builds a log tag from the holder's class name, converts the
 * list with StateConverter.toStates and hands the result to StateHolder.emitStates.
 */
package calmetia.checkout.flow;

import kotlin.Unit;

import Md.i_2;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import app.format.CountFormatter;
import com.adyen.checkout.core.AdyenLogLevel;
import com.adyen.checkout.core.AdyenLogger;
import app.state.StateConverter;
import app.text.StringUtils;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

public final class StateEmitLambda extends i_2 implements Function2 {

    /**
     * Set only by create; invokeSuspend casts it to List, so it must hold a list before the body
     * runs.
     */
    public Object collectedStates;
    public final StateHolder owner;

    public StateEmitLambda(final StateHolder owner, final Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        final StateEmitLambda copy = new StateEmitLambda(owner, completion);
        copy.collectedStates = value;
        return copy;
    }

    @Override
    public final Object invoke(final Object states, final Object completion) {
        // The body runs at once on a fresh copy; what invokeSuspend returns is discarded, and
        // Unit.INSTANCE is always returned.
        final StateEmitLambda lambda = (StateEmitLambda) create((List) states, (Continuation) completion);
        final Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so a failed resume never reaches the
        // logging or emitting below.
        ResultKt.throwOnFailure(result);
        final List states = (List) collectedStates;
        final StateHolder stateOwner = owner;
        final AdyenLogLevel level = AdyenLogLevel.DEBUG;
        // The tag and message are built only when debug output is enabled, which skips the string
        // work otherwise.
        if (AdyenLogger.logger.shouldLog(level)) {
            // Tag is "CO." plus the simple class name without a trailing "Kt"
            final String name = stateOwner.getClass().getName();
            final String afterDollar = StringUtils.substringAfterLast(name, '$');
            final String simpleName = StringUtils.substringAfterLast('.', afterDollar, afterDollar);
            // If no simple name is left, the full class name is used with no suffix removed.
            final String tag = "CO.".concat(simpleName.length() != 0 ? StringUtils.removeSuffix(simpleName, "Kt") : name);
            AdyenLogger.logger.log(level, tag, CountFormatter.formatCount(states.size(), "New states emitted - states: "), null);
        }
        StateHolder.emitStates(owner, null, StateConverter.toStates(states), 1);
        return Unit.INSTANCE;
    }
}
