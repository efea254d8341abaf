/*
 * Coroutine body for a failed user profile operation. It takes the first error extracted from the
 * throwable, shows its message through MessageBroadcasts if one exists, then finishes the
 * activity. Because it uses firstOrNull, an empty error list skips the message instead of
 * throwing. invoke creates a fresh instance and runs invokeSuspend once with Unit.
 */
package app.accounts;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import app.resources5.MessageBroadcasts;
import app.util.CommonUtils;

import com.peldarex.android.core.common.error.PeldarexError;
import com.peldarex.android.ui.ShpUserProfileActivity;

public final class UserProfileError extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Throwable error;
    public final ShpUserProfileActivity activity;

    public UserProfileError(Throwable error, ShpUserProfileActivity shpUserProfileActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.error = error;
        this.activity = shpUserProfileActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is ignored; the error and activity move into a new instance with the
        // supplied continuation.
        return new UserProfileError(this.error, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UserProfileError userProfileError = (UserProfileError) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        userProfileError.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // firstOrNull returns null for an empty list; the cast keeps that null, and the check
        // below then skips the message.
        PeldarexError peldarexError = (PeldarexError) kotlin.collections.CollectionsKt.firstOrNull(CommonUtils.getErrors(this.error));
        if (peldarexError != null) {
            MessageBroadcasts.showMessageToast(this.activity, peldarexError.message);
        }
        // finish runs whether or not a message was shown, so the activity closes on every error
        // path.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
