package app.help;

import Gd.H_2;

import Kd.f;

import Md.i_2;

import Ud.n_2;

import android.app.Activity;

import app.resources5.MessageBroadcasts;
import app.util.CommonUtils;

import be.I_2;

import com.peldarex.android.help.HelpArticleWebViewActivity;

import nf.C_2;

/**
 * Coroutine body that reports an error as a toast and then closes the activity.
 */
public final class ShowErrorContinuation extends i_2 implements n_2 {
    public final HelpArticleWebViewActivity activity;
    public final Throwable error;

    public ShowErrorContinuation(HelpArticleWebViewActivity helpArticleWebViewActivity, Throwable th, f continuation) {
        super(2, continuation);
        this.activity = helpArticleWebViewActivity;
        this.error = th;
    }

    @Override
    public final f create(Object obj, f continuation) {
        return new ShowErrorContinuation(this.activity, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance, so the toast appears once per call.
        return ((ShowErrorContinuation) create((C_2) obj, (f) obj2)).invokeSuspend(H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I_2.V(obj);
        Activity activity = this.activity;
        // Only the message of the user-facing error is shown.
        MessageBroadcasts.showMessageToast(activity, CommonUtils.toUserError(activity, this.error).message);
        // The toast is raised before finish, while the activity is still alive to supply the
        // context.
        activity.finish();
        return H_2.a;
    }
}
