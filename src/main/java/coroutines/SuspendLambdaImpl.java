/*
 * Suspend lambda bound to a given coroutine context and completion; invokeSuspend rethrows a
 * failed result and otherwise returns the incoming result unchanged.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import Md.c_2;

import kotlin.ResultKt;

public final class SuspendLambdaImpl
extends c_2 {

	@Override
	public final Object invokeSuspend(Object object) {
		ResultKt.throwOnFailure(object);
		return object;
	}

	public SuspendLambdaImpl(CoroutineContext coroutineContext, Continuation completion) {
		super(coroutineContext, completion);
	}
}
