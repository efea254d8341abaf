/*
 * Coroutine body that, while the listener's activity is reachable, posts to its UI thread a
 * checked broadcast of the item and then a refresh of the item activity. It completes in one call
 * since nothing suspends.
 */
package app.item.question;

import kotlin.jvm.functions.Function2;

import provider.ActivityProvider;
import com.peldarex.android.core.common.entity.item.Item;

public final class RunOnUiItemCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final RemoveQuestionClickListener listener;
    public final Item item;

    public RunOnUiItemCoroutine(RemoveQuestionClickListener removeQuestionClickListener, Item item, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.listener = removeQuestionClickListener;
        this.item = item;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new RunOnUiItemCoroutine(this.listener, this.item, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RunOnUiItemCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        RemoveQuestionClickListener removeQuestionClickListener = this.listener;
        ActivityProvider shpBasicFunctions = (ActivityProvider) removeQuestionClickListener.activityRef.get();
        if (shpBasicFunctions != null) {
            // Code 0 selects ItemActionRunnable's branch that checks activityRef again when it
            // runs, so the broadcast is skipped if the activity is gone by then.
            shpBasicFunctions.getHostActivity().runOnUiThread(new ItemActionRunnable(removeQuestionClickListener, this.item, 0));
        }
        ActivityProvider shpBasicFunctions2 = (ActivityProvider) removeQuestionClickListener.activityRef.get();
        if (shpBasicFunctions2 == null) {
            return null;
        }
        // Code 2 makes ActivityActionRunnable call refreshItemActivity. If the reference was
        // cleared after the first post, this step is skipped and the result is null.
        shpBasicFunctions2.getHostActivity().runOnUiThread(new ActivityActionRunnable(removeQuestionClickListener, 2));
        return kotlin.Unit.INSTANCE;
    }
}
