/*
 * Coroutine body that reports a failure from the profile email dialog. It reads the first error in
 * the captured throwable and shows its message in a message dialog over the host activity, then
 * dismisses the email dialog. If reading or showing fails, the failure is logged instead of
 * propagated. The body never suspends, and create and invoke copy the captured dialog and error
 * into a fresh instance and run it at once.
 */
package app.dialogs2;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import com.peldarex.android.core.common.error.PeldarexError;
import com.peldarex.android.ui.dialogs.CustomDialogProfileEmail;
import com.peldarex.android.ui.profile.ProfileCompletionActivity;

import kotlinx.coroutines.CoroutineScope;

import app.util.CommonUtils;

import reflect.proxy.RxViews;

public final class ProfileErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CustomDialogProfileEmail dialog;
    public final Throwable error;

    public ProfileErrorCoroutine(CustomDialogProfileEmail dialog, Throwable error, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ProfileErrorCoroutine(this.dialog, this.error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ProfileErrorCoroutine coroutine = (ProfileErrorCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CustomDialogProfileEmail dialog = this.dialog;
        // The cast needs a ProfileCompletionActivity host; a null activity skips the message but
        // still dismisses.
        ProfileCompletionActivity activity = (ProfileCompletionActivity) dialog.getActivity();
        if (activity != null) {
            Throwable error = this.error;
            try {
                // firstOrNull yields null when getErrors returns an empty list, which leads to an
                // empty message below.
                PeldarexError peldarexError = (PeldarexError) CollectionsKt.firstOrNull(CommonUtils.getErrors(error));
                String message;
                if (peldarexError != null) {
                    message = peldarexError.message;
                } else {
                    message = null;
                }
                // A missing error or a null message is shown as an empty string, so the dialog
                // still appears.
                RxViews.showMessageDialog(activity, message == null ? "" : message);
            } catch (Exception e) {
                activity.getLogger().logError();
            }
        }
        // Reached on every path, so the email dialog closes whether or not a message was shown.
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
