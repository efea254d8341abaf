/*
 * Coroutine body that posts three UI-thread steps through the host activity of a
 * RemoveQuestionClickListener: two ItemActionRunnable broadcasts of the item, then an
 * ActivityActionRunnable refresh. Each step looks up activityRef again, so a reference cleared
 * partway skips the remaining posts. runOnUiThread runs a task at once when already on the UI
 * thread and otherwise queues it, which keeps the three steps in order.
 */
package app.item.question;

import kotlin.jvm.functions.Function2;

import provider.ActivityProvider;
import com.peldarex.android.core.common.entity.item.Item;

public final class ItemUiUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final RemoveQuestionClickListener listener;
    public final Item item;

    public ItemUiUpdateCoroutine(RemoveQuestionClickListener removeQuestionClickListener, Item item, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.listener = removeQuestionClickListener;
        this.item = item;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ItemUiUpdateCoroutine(this.listener, this.item, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ItemUiUpdateCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        RemoveQuestionClickListener removeQuestionClickListener = this.listener;
        ActivityProvider shpBasicFunctions = (ActivityProvider) removeQuestionClickListener.activityRef.get();
        Item item = this.item;
        if (shpBasicFunctions != null) {
            // Codes 1 and 2 both reach ItemActionRunnable's unchecked broadcast branch, so the
            // item is broadcast twice.
            shpBasicFunctions.getHostActivity().runOnUiThread(new ItemActionRunnable(removeQuestionClickListener, item, 1));
        }
        ActivityProvider shpBasicFunctions2 = (ActivityProvider) removeQuestionClickListener.activityRef.get();
        if (shpBasicFunctions2 != null) {
            shpBasicFunctions2.getHostActivity().runOnUiThread(new ItemActionRunnable(removeQuestionClickListener, item, 2));
        }
        ActivityProvider shpBasicFunctions3 = (ActivityProvider) removeQuestionClickListener.activityRef.get();
        if (shpBasicFunctions3 == null) {
            return null;
        }
        // Code 3 falls into ActivityActionRunnable's default branch, which refreshes the item
        // activity. A null reference here ends the coroutine with null instead of Unit.
        shpBasicFunctions3.getHostActivity().runOnUiThread(new ActivityActionRunnable(removeQuestionClickListener, 3));
        return kotlin.Unit.INSTANCE;
    }
}
