/*
 * Suspend body that rethrows a failed result and otherwise returns the incoming result unchanged
 * as its value.
 */
package coroutines;

import kotlin.coroutines.Continuation;

import Md.g;

import kotlin.ResultKt;

public final class SuspendBody
extends g {

	@Override
	public final Object invokeSuspend(Object object) {
		ResultKt.throwOnFailure(object);
		return object;
	}

	public SuspendBody(Continuation continuation) {
		super(continuation);
	}
}
