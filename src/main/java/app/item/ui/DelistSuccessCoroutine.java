/*
 * Runs as a coroutine body after a successful delist. It shows a confirmation dialog, broadcasts
 * the delisted item, and marks the activity result as OK. create and invoke both build a fresh
 * instance for the same activity. invoke runs the body at once and always returns Unit.
 */
package app.item.ui;

import android.app.Activity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.peldarex.android.ui.item.DelistItemActivity;

import app.callbacks.DialogClickListener;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import app.resources10.StringResources;
import app.resources5.MessageBroadcasts;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class DelistSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DelistItemActivity activity;

    public DelistSuccessCoroutine(DelistItemActivity delistItemActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = delistItemActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        return new DelistSuccessCoroutine(this.activity, continuation2);
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation2 = (Continuation) completion;
        DelistSuccessCoroutine delistSuccessCoroutine = new DelistSuccessCoroutine(this.activity, continuation2);
        Unit unit = Unit.INSTANCE;
        delistSuccessCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumed value is rethrown here, so none of the steps below run in that case.
        ResultKt.throwOnFailure(obj);
        String[] codes = DelistItemActivity.Companion.getCodes();
        DelistItemActivity delistItemActivity = this.activity;
        // Skips the dialog on a finishing activity, because a window cannot be shown for it. The
        // broadcast and result below still run.
        if (!delistItemActivity.isFinishing()) {
            // With setCancelable(false), back presses and outside taps do not close the dialog, so
            // only the OK button dismisses it. The button's click is handled by a
            // DialogClickListener with kind 10.
            new MaterialAlertDialogBuilder(delistItemActivity.getBinding().rootView.getContext()).setTitle(StringResources.delisting_was_successful).setMessage(StringResources.your_listing_is_not_visible_anymore).setCancelable(false).setNegativeButton(StringResources.OK, new DialogClickListener(delistItemActivity, 10)).show();
        }
        // Sends the item under the "item_delisted" key, so other screens can react without a
        // direct reference to this activity.
        MessageBroadcasts.broadcastMessageWithObject(delistItemActivity, "item_delisted", delistItemActivity.getItem());
        // The result is set without calling finish, so the caller receives RESULT_OK only once
        // this activity finishes later.
        delistItemActivity.setResult(Activity.RESULT_OK);
        return Unit.INSTANCE;
    }
}
