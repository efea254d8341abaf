/*
 * Coroutine body that receives each emitted payment-method list and pushes it into the dialog
 * fragment's list adapter. When Adyen debug logging is on, it also logs a "paymentMethods changed"
 * message. create() makes a fresh instance bound to the same fragment and stores the emitted value
 * in items. invoke() then runs invokeSuspend on that new instance, which reads items back as a
 * List.
 */
package app.payment.dropin;

import androidx.recyclerview.widget.ListAdapter;

import com.adyen.checkout.dropin.internal.ui.PaymentMethodListDialogFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.adyen.checkout.core.AdyenLogLevel;
import com.adyen.checkout.core.AdyenLogger;
import kotlin.ResultKt;
import app.text.StringUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class PaymentMethodsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the value passed to create(). invokeSuspend casts it to List, so anything else fails
     * with a ClassCastException.
     */
    public Object items;
    public final PaymentMethodListDialogFragment fragment;

    public PaymentMethodsCollector(PaymentMethodListDialogFragment paymentMethodListDialogFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = paymentMethodListDialogFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaymentMethodsCollector paymentMethodsCollector = new PaymentMethodsCollector(this.fragment, continuation);
        paymentMethodsCollector.items = obj;
        return paymentMethodsCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance, so concurrent emissions never overwrite one another's
        // items.
        return ((PaymentMethodsCollector) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a Kotlin failure result, before any work is done.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        AdyenLogLevel level = AdyenLogLevel.DEBUG;
        // The guard skips building the tag string when the DEBUG level is off.
        if (AdyenLogger.logger.shouldLog(level)) {
            // Tag is "CO." followed by the outer class's simple name without a "Kt" suffix
            String name = this.fragment.getClass().getName();
            String outerName = StringUtils.substringBefore(name, '$');
            String simpleName = StringUtils.substringAfterLast('.', outerName, outerName);
            // If the derived simple name is empty, the full class name is used unchanged.
            String tag = "CO.".concat(simpleName.length() != 0 ? StringUtils.removeSuffix(simpleName, "Kt") : name);
            AdyenLogger.logger.log(level, tag, "paymentMethods changed", null);
        }
        ListAdapter adapter = this.fragment.e;
        // When the fragment has no adapter yet, the list is dropped and nothing is kept for later.
        if (adapter != null) {
            adapter.submitList(list);
        }
        return Unit.INSTANCE;
    }
}
