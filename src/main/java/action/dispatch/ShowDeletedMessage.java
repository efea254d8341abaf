/*
 * Coroutine body that shows a toast with the deleted_question string on the captured Activity.
 * create copies that Activity into a fresh instance, and invoke builds one and runs invokeSuspend
 * on it.
 */
package action.dispatch;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.resources5.MessageBroadcasts;

import android.app.Activity;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import app.resources10.StringResources;

public final class ShowDeletedMessage extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Activity $activity;

  public ShowDeletedMessage(Activity activity, Continuation completion) {
    super(2, completion);
    this.$activity = activity;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new ShowDeletedMessage(this.$activity, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((ShowDeletedMessage) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    // Rethrows if the coroutine resumed with a failure, so no toast appears after an error.
    // Whatever the toast call returns becomes the coroutine's result.
    ResultKt.throwOnFailure($result);
    return MessageBroadcasts.showToast(this.$activity, StringResources.deleted_question);
  }
}
