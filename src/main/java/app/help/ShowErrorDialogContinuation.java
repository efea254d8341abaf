/*
 * Coroutine body that shows a dialog for the first non-retryable error inside a throwable.
 * CommonUtils.getErrors expands the throwable into PeldarexError items, the loop picks one, and
 * MaterialAlertDialogBuilder shows that error's title with an OK button. When every error is
 * retryable or the list is empty, no dialog appears, but the coroutine still completes with Unit.
 * create and invoke copy the captured activity and error into a fresh instance before running it.
 */
package app.help;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import android.app.Dialog;

import app.resources10.StringResources;
import app.util.CommonUtils;

import kotlin.ResultKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.peldarex.android.core.common.error.PeldarexError;
import com.peldarex.android.help.HelpArticleWebViewActivity;

import melvirio.DismissDialogListener;

import java.util.Iterator;

import kotlinx.coroutines.CoroutineScope;

public final class ShowErrorDialogContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HelpArticleWebViewActivity activity;
    public final Throwable error;

    public ShowErrorDialogContinuation(HelpArticleWebViewActivity helpArticleWebViewActivity, Throwable th, Continuation continuation) {
        super(2, continuation);
        this.activity = helpArticleWebViewActivity;
        this.error = th;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowErrorDialogContinuation(this.activity, this.error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowErrorDialogContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object next;
        Iterator it = CommonUtils.getErrors(this.error).iterator();
        // Pick the first error that is not flagged as retryable
        while (true) {
            if (!it.hasNext()) {
                // Exhausting the iterator leaves next null, which skips the dialog below.
                next = null;
                break;
            }
            next = it.next();
            // For errors [A retryable, B not retryable, C not retryable], the loop stops at B and
            // never examines C.
            if (!((PeldarexError) next).retryable) {
                break;
            }
        }
        PeldarexError peldarexError = (PeldarexError) next;
        if (peldarexError != null) {
            HelpArticleWebViewActivity helpArticleWebViewActivity = this.activity;
            // The dialog shows only the error's title, and setCancelable(true) lets a back press
            // close it as well as the OK button.
            Dialog dialog = new MaterialAlertDialogBuilder(helpArticleWebViewActivity).setTitle(peldarexError.title).setPositiveButton(StringResources.OK, new DismissDialogListener(14)).setCancelable(true).create();
            if (dialog != null) {
                dialog.show();
            }
        }
        return Unit.INSTANCE;
    }
}
