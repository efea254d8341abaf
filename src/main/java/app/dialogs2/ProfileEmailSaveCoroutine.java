/*
 * Coroutine body that hands an account from the profile email dialog back to the dialog's host
 * activity. It stores the account on the activity, starts a separate save coroutine in the
 * activity's lifecycle scope, refreshes the shown profile fields and then dismisses the dialog.
 * The body never suspends, so invokeSuspend finishes in one pass. create copies the captured
 * dialog and account into a fresh instance, and invoke builds and runs that instance at once.
 */
package app.dialogs2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;

import com.peldarex.android.core.common.entity.Account;
import com.peldarex.android.ui.dialogs.CustomDialogProfileEmail;
import com.peldarex.android.ui.profile.ProfileCompletionActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.profile.completion.SaveAccountCoroutine;

public final class ProfileEmailSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CustomDialogProfileEmail dialog;
    public final Account account;

    public ProfileEmailSaveCoroutine(CustomDialogProfileEmail dialog, Account account, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.account = account;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ProfileEmailSaveCoroutine(this.dialog, this.account, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The value from invokeSuspend is dropped, and Unit is returned whatever happens inside.
        ProfileEmailSaveCoroutine coroutine = (ProfileEmailSaveCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows at once if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        CustomDialogProfileEmail dialog = this.dialog;
        // The cast assumes the dialog is hosted by a ProfileCompletionActivity; any other host
        // throws ClassCastException here. A detached dialog gives null and skips straight to
        // dismissal.
        ProfileCompletionActivity activity = (ProfileCompletionActivity) dialog.getActivity();
        if (activity != null) {
            Account account = this.account;
            if (account != null) {
                activity.setAccount(account);
                // launch only schedules the save, so the refresh on the next line can run before
                // the save finishes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAccountCoroutine(null, account, activity));
                activity.refreshProfileFields();
            }
        }
        // Runs on every path, including a null activity or a null account, so the dialog always
        // closes.
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
