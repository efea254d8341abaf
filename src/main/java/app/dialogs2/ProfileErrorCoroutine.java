package app.dialogs2;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import Md.i_2;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import com.peldarex.android.core.common.error.PeldarexError;
import com.peldarex.android.ui.dialogs.CustomDialogProfileEmail;
import com.peldarex.android.ui.profile.ProfileCompletionActivity;

import kotlinx.coroutines.CoroutineScope;

import app.util.CommonUtils;

import reflect.proxy.RxViews;

/**
 * Coroutine body that shows the first error carried by the throwable on the hosting activity, then
 * closes the dialog.
 */
public final class ProfileErrorCoroutine extends i_2 implements Function2 {
    public final CustomDialogProfileEmail dialog;
    public final Throwable error;

    public ProfileErrorCoroutine(CustomDialogProfileEmail dialog, Throwable error, Kd.f continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.error = error;
    }

    @Override
    public final Kd.f create(Object value, Kd.f continuation) {
        return new ProfileErrorCoroutine(this.dialog, this.error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ProfileErrorCoroutine coroutine = (ProfileErrorCoroutine) create((CoroutineScope) scope, (Kd.f) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ld.a_2 suspended = Ld.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CustomDialogProfileEmail dialog = this.dialog;
        ProfileCompletionActivity activity = (ProfileCompletionActivity) dialog.getActivity();
        if (activity != null) {
            Throwable error = this.error;
            try {
                // If no error is found, the message stays null, and a null message is still shown,
                // as an empty string.
                PeldarexError peldarexError = (PeldarexError) CollectionsKt.firstOrNull(CommonUtils.getErrors(error));
                String message;
                if (peldarexError != null) {
                    message = peldarexError.message;
                } else {
                    message = null;
                }
                RxViews.showMessageDialog(activity, message == null ? "" : message);
            } catch (Exception e) {
                activity.logger.logError();
            }
        }
        // This runs on every path, including when there is no activity.
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
